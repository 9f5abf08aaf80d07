/*
 * Wires the views of a HomeFragment's inflated layout into its fields and clears them again. bind
 * takes the root that views are searched under as source. For each field it calls findRequiredView
 * with a resource id, then castView to the field's declared type. unbind assigns null to the same
 * fields. bind must run before any fragment code reads those fields, and after unbind every one of
 * them is null, so code that may run later must check for null, as HomeFragment's onNext and
 * end-slate handlers do.
 */
package com.alvefen.wakeup.ui.home;

import android.view.View;

import butterknife.ButterKnife;

import com.alvefen.wakeup.R;

/**
 * The bound on T lets the binder write the package-visible and protected fields of HomeFragment,
 * or of a subclass, directly, with no reflection.
 */
public class HomeFragment$$ViewBinder<T extends com.alvefen.wakeup.ui.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views; HomeFragment passes its inflated root View
   * through ButterKnife.bind(this, v). Lookups run in the fields' declaration order, and a failing
   * lookup stops bind partway, leaving every later field unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view with this id is under source; the quoted field text names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    // castView converts the found view to mAdView's type, CustomAdView, and fails with the same
    // field text if the layout holds a different view class under this id.
    target.mAdView = finder.castView(view, R.id.adView, "field 'mAdView'");
    view = finder.findRequiredView(source, R.id.temperatureTextView, "field 'temperatureTextView'");
    target.temperatureTextView = finder.castView(view, R.id.temperatureTextView, "field 'temperatureTextView'");
    view = finder.findRequiredView(source, R.id.tv_hilo, "field 'hiLowTextView'");
    target.hiLowTextView = finder.castView(view, R.id.tv_hilo, "field 'hiLowTextView'");
    view = finder.findRequiredView(source, R.id.tv_weather_condition, "field 'weatherConditionTextView'");
    target.weatherConditionTextView = finder.castView(view, R.id.tv_weather_condition, "field 'weatherConditionTextView'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'cityTextView'");
    target.cityTextView = finder.castView(view, R.id.tv_city, "field 'cityTextView'");
    view = finder.findRequiredView(source, R.id.tabBarWidget0, "field 'tabBarWidget0'");
    target.tabBarWidget0 = finder.castView(view, R.id.tabBarWidget0, "field 'tabBarWidget0'");
    view = finder.findRequiredView(source, R.id.tabBarWidget1, "field 'tabBarWidget1'");
    target.tabBarWidget1 = finder.castView(view, R.id.tabBarWidget1, "field 'tabBarWidget1'");
    view = finder.findRequiredView(source, R.id.tabBarWidget2, "field 'tabBarWidget2'");
    target.tabBarWidget2 = finder.castView(view, R.id.tabBarWidget2, "field 'tabBarWidget2'");
    view = finder.findRequiredView(source, R.id.tabBarWidget3, "field 'tabBarWidget3'");
    target.tabBarWidget3 = finder.castView(view, R.id.tabBarWidget3, "field 'tabBarWidget3'");
    view = finder.findRequiredView(source, R.id.tabBarWidget4, "field 'tabBarWidget4'");
    target.tabBarWidget4 = finder.castView(view, R.id.tabBarWidget4, "field 'tabBarWidget4'");
    // home_toolbar must be a Toolbar because HomeFragment installs it as the activity's support
    // action bar.
    view = finder.findRequiredView(source, R.id.home_toolbar, "field 'homeToolbar'");
    target.homeToolbar = finder.castView(view, R.id.home_toolbar, "field 'homeToolbar'");
    view = finder.findRequiredView(source, R.id.toolbarFrameLayout, "field 'toolbarFrameLayout'");
    target.toolbarFrameLayout = finder.castView(view, R.id.toolbarFrameLayout, "field 'toolbarFrameLayout'");
    view = finder.findRequiredView(source, R.id.iv_alarmclock, "field 'ivAlarmclock'");
    target.ivAlarmclock = finder.castView(view, R.id.iv_alarmclock, "field 'ivAlarmclock'");
    view = finder.findRequiredView(source, R.id.rl_date_time, "field 'rlDateTime'");
    target.rlDateTime = finder.castView(view, R.id.rl_date_time, "field 'rlDateTime'");
    view = finder.findRequiredView(source, R.id.rl_weather_info, "field 'rlWeatherInfo'");
    target.rlWeatherInfo = finder.castView(view, R.id.rl_weather_info, "field 'rlWeatherInfo'");
    view = finder.findRequiredView(source, R.id.rl_homescreen_buttons, "field 'rlHomeScreenButtons'");
    target.rlHomeScreenButtons = finder.castView(view, R.id.rl_homescreen_buttons, "field 'rlHomeScreenButtons'");
    // The three divider fields are declared as plain View, so the found view is assigned with no
    // cast and any view class under these ids is accepted.
    view = finder.findRequiredView(source, R.id.upper_horizontal_divider, "field 'upperHorizontalDivider'");
    target.upperHorizontalDivider = view;
    view = finder.findRequiredView(source, R.id.lower_horizontal_divider, "field 'lowerHorizontalDivider'");
    target.lowerHorizontalDivider = view;
    view = finder.findRequiredView(source, R.id.top_horizontal_divider, "field 'topHorizontalDivider'");
    target.topHorizontalDivider = view;
    // adview_layout is the container around the ad, separate from the adView id bound first;
    // HomeFragment hides this container in landscape.
    view = finder.findRequiredView(source, R.id.adview_layout, "field 'rlAdView'");
    target.rlAdView = finder.castView(view, R.id.adview_layout, "field 'rlAdView'");
    view = finder.findRequiredView(source, R.id.weather_button, "field 'weatherButton'");
    target.weatherButton = finder.castView(view, R.id.weather_button, "field 'weatherButton'");
    view = finder.findRequiredView(source, R.id.weatherTypeIndicator, "field 'weatherTypeIndicator'");
    target.weatherTypeIndicator = finder.castView(view, R.id.weatherTypeIndicator, "field 'weatherTypeIndicator'");
    view = finder.findRequiredView(source, R.id.news_button, "field 'newsButton'");
    target.newsButton = finder.castView(view, R.id.news_button, "field 'newsButton'");
    view = finder.findRequiredView(source, R.id.newsTypeIndicator, "field 'newsTypeIndicator'");
    target.newsTypeIndicator = finder.castView(view, R.id.newsTypeIndicator, "field 'newsTypeIndicator'");
    view = finder.findRequiredView(source, R.id.live_button, "field 'liveButton'");
    target.liveButton = finder.castView(view, R.id.live_button, "field 'liveButton'");
    view = finder.findRequiredView(source, R.id.liveTypeIndicator, "field 'liveTypeIndicator'");
    target.liveTypeIndicator = finder.castView(view, R.id.liveTypeIndicator, "field 'liveTypeIndicator'");
    view = finder.findRequiredView(source, R.id.traffic_button, "field 'trafficButton'");
    target.trafficButton = finder.castView(view, R.id.traffic_button, "field 'trafficButton'");
    view = finder.findRequiredView(source, R.id.trafficTypeIndicator, "field 'trafficTypeIndicator'");
    target.trafficTypeIndicator = finder.castView(view, R.id.trafficTypeIndicator, "field 'trafficTypeIndicator'");
    view = finder.findRequiredView(source, R.id.closings_button, "field 'closingsButton'");
    target.closingsButton = finder.castView(view, R.id.closings_button, "field 'closingsButton'");
    view = finder.findRequiredView(source, R.id.closingsTypeIndicator, "field 'closingsTypeIndicator'");
    target.closingsTypeIndicator = finder.castView(view, R.id.closingsTypeIndicator, "field 'closingsTypeIndicator'");
    view = finder.findRequiredView(source, R.id.weather_icon, "field 'weatherIcon'");
    target.weatherIcon = finder.castView(view, R.id.weather_icon, "field 'weatherIcon'");
    // The time id is cast to Chronometer; HomeFragment rewrites its text on every tick.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_am_pm, "field 'amPmTextView'");
    target.amPmTextView = finder.castView(view, R.id.tv_am_pm, "field 'amPmTextView'");
    view = finder.findRequiredView(source, R.id.tv_weather, "field 'tvWeather'");
    target.tvWeather = finder.castView(view, R.id.tv_weather, "field 'tvWeather'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'dateTextView'");
    target.dateTextView = finder.castView(view, R.id.tv_date, "field 'dateTextView'");
    view = finder.findRequiredView(source, R.id.end_slate_layout, "field 'endSlateLayout'");
    target.endSlateLayout = finder.castView(view, R.id.end_slate_layout, "field 'endSlateLayout'");
    view = finder.findRequiredView(source, R.id.replay_image, "field 'replayImage'");
    target.replayImage = finder.castView(view, R.id.replay_image, "field 'replayImage'");
    view = finder.findRequiredView(source, R.id.widget0Text, "field 'widgetTextView0'");
    target.widgetTextView0 = finder.castView(view, R.id.widget0Text, "field 'widgetTextView0'");
    view = finder.findRequiredView(source, R.id.widget1Text, "field 'widgetTextView1'");
    target.widgetTextView1 = finder.castView(view, R.id.widget1Text, "field 'widgetTextView1'");
    view = finder.findRequiredView(source, R.id.widget2Text, "field 'widgetTextView2'");
    target.widgetTextView2 = finder.castView(view, R.id.widget2Text, "field 'widgetTextView2'");
    view = finder.findRequiredView(source, R.id.widget3Text, "field 'widgetTextView3'");
    target.widgetTextView3 = finder.castView(view, R.id.widget3Text, "field 'widgetTextView3'");
    view = finder.findRequiredView(source, R.id.widget4Text, "field 'widgetTextView4'");
    target.widgetTextView4 = finder.castView(view, R.id.widget4Text, "field 'widgetTextView4'");
    // The placeholder image is bound last; HomeFragment forwards its clicks to the third tab
    // container.
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholderImageView'");
    target.placeholderImageView = finder.castView(view, R.id.placeholder, "field 'placeholderImageView'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the fragment stops referencing
   * the views of a discarded layout; the views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.mAdView = null;
    target.temperatureTextView = null;
    target.hiLowTextView = null;
    target.weatherConditionTextView = null;
    target.cityTextView = null;
    target.tabBarWidget0 = null;
    target.tabBarWidget1 = null;
    target.tabBarWidget2 = null;
    target.tabBarWidget3 = null;
    target.tabBarWidget4 = null;
    target.homeToolbar = null;
    target.toolbarFrameLayout = null;
    target.ivAlarmclock = null;
    target.rlDateTime = null;
    target.rlWeatherInfo = null;
    target.rlHomeScreenButtons = null;
    target.upperHorizontalDivider = null;
    target.lowerHorizontalDivider = null;
    target.topHorizontalDivider = null;
    target.rlAdView = null;
    target.weatherButton = null;
    target.weatherTypeIndicator = null;
    target.newsButton = null;
    target.newsTypeIndicator = null;
    target.liveButton = null;
    target.liveTypeIndicator = null;
    target.trafficButton = null;
    target.trafficTypeIndicator = null;
    target.closingsButton = null;
    target.closingsTypeIndicator = null;
    target.weatherIcon = null;
    target.time = null;
    target.amPmTextView = null;
    target.tvWeather = null;
    target.dateTextView = null;
    target.endSlateLayout = null;
    target.replayImage = null;
    target.widgetTextView0 = null;
    target.widgetTextView1 = null;
    target.widgetTextView2 = null;
    target.widgetTextView3 = null;
    target.widgetTextView4 = null;
    target.placeholderImageView = null;
  }
}
