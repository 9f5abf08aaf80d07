/*
 * Drives the home screen. onCreateView inflates the layout, binds the views, installs the toolbar
 * and navigation drawer, and starts a Chronometer whose tick rewrites the clock and date labels;
 * it then sends a home screen-view analytics event. Weather arrives through updateLocationUI,
 * whose Rx subscription feeds onNext on the main thread and ends in onSuccess or onFailure. The
 * five bottom tabs come from the first section of ConfigurationManager's home navigation model and
 * are built by initTabs, either when onCreateView finds a model already read or when
 * HomeScreenConfigurationRequestCompleteEvent arrives, which also loads the ad. valuesMap is
 * shared analytics state: initValuesMap fills it at the end of onCreateView, and every click
 * handler adds keys to it before tracking.
 */
package com.alvefen.wakeup.ui.home;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvefen.cms.analytics.AnalyticsHandler;
import com.alvefen.cms.analytics.GaiDimensionKey;
import com.alvefen.cms.analytics.TrackEvent;
import com.alvefen.cms.analytics.TrackScreenView;
import com.alvefen.cms.analytics.TvNewsEvent;
import com.alvefen.cms.analytics.TvNewsScreen;
import com.alvefen.cms.entity.config.DataSourceModel;
import com.alvefen.cms.entity.config.NavigationModel;
import com.alvefen.cms.entity.weather.WeatherModel;
import com.alvefen.cms.event.HomeScreenConfigurationRequestCompleteEvent;
import com.alvefen.cms.service.ConfigurationManager;
import com.alvefen.cms.service.MappingManager;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.alarm.Alarm;
import com.alvefen.wakeup.analytics.AnalyticsManager;
import com.alvefen.wakeup.analytics.DefaultAnalyticsMap;
import com.alvefen.wakeup.event.HideEndSlateEvent;
import com.alvefen.wakeup.event.PauseVideoEvent;
import com.alvefen.wakeup.event.RefreshAlarmListEvent;
import com.alvefen.wakeup.event.ReplayEvent;
import com.alvefen.wakeup.event.SetAlarmClickedEvent;
import com.alvefen.wakeup.event.ShowEndSlateEvent;
import com.alvefen.wakeup.ui.base.BaseLocationFragment;
import com.alvefen.wakeup.ui.navigation.NavigationDrawerFragment;
import com.alvefen.wakeup.ui.navigation.NavigationManager;
import com.alvefen.wakeup.ui.view.CustomAdView;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Home screen: a clock driven by a Chronometer tick, location weather, five bottom tabs built from
 * the home navigation configuration, an ad, and an end slate with replay. zipCode, city and
 * locationSubscription are inherited from BaseLocationFragment.
 */
public class HomeFragment extends BaseLocationFragment {
    /**
     * Log tag for the toolbar, drawer and tab click messages.
     */
    public static final String TAG = HomeFragment.class.getSimpleName();

    @Bind(R.id.adView)
    protected CustomAdView mAdView;

    @Bind(R.id.temperatureTextView)
    protected TextView temperatureTextView;

    @Bind(R.id.tv_hilo)
    protected TextView hiLowTextView;

    @Bind(R.id.tv_weather_condition)
    protected TextView weatherConditionTextView;

    @Bind(R.id.tv_city)
    protected TextView cityTextView;

    /**
     * The five tab containers match homeItems positions 0 to 4 in initTabs; tabBarWidget2 is also
     * clicked from code when the placeholder image is tapped.
     */
    @Bind(R.id.tabBarWidget0)
    protected PercentRelativeLayout tabBarWidget0;

    @Bind(R.id.tabBarWidget1)
    protected PercentRelativeLayout tabBarWidget1;

    @Bind(R.id.tabBarWidget2)
    protected PercentRelativeLayout tabBarWidget2;

    @Bind(R.id.tabBarWidget3)
    protected PercentRelativeLayout tabBarWidget3;

    @Bind(R.id.tabBarWidget4)
    protected PercentRelativeLayout tabBarWidget4;

    @Bind(R.id.home_toolbar)
    protected Toolbar homeToolbar;

    @Bind(R.id.toolbarFrameLayout)
    protected FrameLayout toolbarFrameLayout;

    @Bind(R.id.iv_alarmclock)
    protected ImageView ivAlarmclock;

    /**
     * rlDateTime, rlWeatherInfo, rlHomeScreenButtons and rlAdView are among the eight views that
     * hideViews removes in landscape and showViews restores.
     */
    @Bind(R.id.rl_date_time)
    protected PercentRelativeLayout rlDateTime;

    @Bind(R.id.rl_weather_info)
    protected PercentRelativeLayout rlWeatherInfo;

    @Bind(R.id.rl_homescreen_buttons)
    protected PercentRelativeLayout rlHomeScreenButtons;

    @Bind(R.id.upper_horizontal_divider)
    protected View upperHorizontalDivider;

    @Bind(R.id.lower_horizontal_divider)
    protected View lowerHorizontalDivider;

    @Bind(R.id.top_horizontal_divider)
    protected View topHorizontalDivider;

    @Bind(R.id.adview_layout)
    protected PercentRelativeLayout rlAdView;

    /**
     * Each button and indicator pair belongs to one tab: the button gets that item's icon by URL,
     * and the indicator shows whether the item's data source is a webview or video.
     */
    @Bind(R.id.weather_button)
    protected ImageView weatherButton;

    @Bind(R.id.weatherTypeIndicator)
    protected ImageView weatherTypeIndicator;

    @Bind(R.id.news_button)
    protected ImageView newsButton;

    @Bind(R.id.newsTypeIndicator)
    protected ImageView newsTypeIndicator;

    @Bind(R.id.live_button)
    protected ImageView liveButton;

    @Bind(R.id.liveTypeIndicator)
    protected ImageView liveTypeIndicator;

    @Bind(R.id.traffic_button)
    protected ImageView trafficButton;

    @Bind(R.id.trafficTypeIndicator)
    protected ImageView trafficTypeIndicator;

    @Bind(R.id.closings_button)
    protected ImageView closingsButton;

    @Bind(R.id.closingsTypeIndicator)
    protected ImageView closingsTypeIndicator;

    @Bind(R.id.weather_icon)
    protected ImageView weatherIcon;

    /**
     * Used as a periodic tick source rather than a stopwatch: the tick listener overwrites the
     * elapsed-time text with the wall-clock time.
     */
    @Bind(R.id.time)
    protected Chronometer time;

    @Bind(R.id.tv_am_pm)
    TextView amPmTextView;

    @Bind(R.id.tv_weather)
    TextView tvWeather;

    @Bind(R.id.tv_date)
    TextView dateTextView;

    @Bind(R.id.end_slate_layout)
    RelativeLayout endSlateLayout;

    @Bind(R.id.replay_image)
    ImageView replayImage;

    /**
     * Tab labels; the underline paint flag marks the tab selected last, and each tab click sets it
     * on one label and clears it on the other four.
     */
    @Bind(R.id.widget0Text)
    TextView widgetTextView0;

    @Bind(R.id.widget1Text)
    TextView widgetTextView1;

    @Bind(R.id.widget2Text)
    TextView widgetTextView2;

    @Bind(R.id.widget3Text)
    TextView widgetTextView3;

    @Bind(R.id.widget4Text)
    TextView widgetTextView4;

    @Bind(R.id.placeholder)
    ImageView placeholderImageView;

    /**
     * Analytics parameters shared by the screen-view event and every click event. Keys put by a
     * click stay in the map, so a later event carries the latest &cm9, &el, &ea, &ec and &cd56
     * values until initValuesMap replaces the map.
     */
    HashMap<String, String> valuesMap;

    /**
     * Fade-in duration in milliseconds for the weather views, passed to
     * ViewPropertyAnimator.setDuration.
     */
    private static final int FADE_IN_INTERVAL = 1000;

    private static final String ARG_PARAM1 = "param1";

    /**
     * Set from the arguments in onCreate and cleared the first time initTabs acts on it, so the
     * auto-open happens at most once per instance.
     */
    private boolean autoPlay;

    /**
     * Stays null until initTabs has run once; onCreateView tests it to decide whether it can build
     * the tabs at once.
     */
    NavigationModel homeScreenNavigationModel;
    /**
     * Returned by the drawer fragment's setUp; onOptionsItemSelected gives it the first chance at
     * each menu item.
     */
    ActionBarDrawerToggle mDrawerToggle;
    DrawerLayout mDrawerLayout;
    NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param autoPlay whether the third home item is opened right away.
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(boolean autoPlay) {
        HomeFragment fragment = new HomeFragment();

        Bundle args = new Bundle();
        // Kept in the arguments Bundle rather than a field, since the framework restores arguments
        // when it recreates the fragment.
        args.putBoolean(ARG_PARAM1, autoPlay);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-instantiate them;
     * newInstance is the way to pass autoPlay.
     */
    public HomeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the constructor is used directly, autoPlay keeps its default
        // of false.
        if (getArguments() != null) {
            autoPlay = getArguments().getBoolean(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_homescreen, container, false);
        // Must run before any bound field is touched below; each lookup throws if the layout lacks
        // its id.
        ButterKnife.bind(this, v);

        // The listener only logs; returning false leaves the item unhandled, so other handlers can
        // act on it.
        homeToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Log.d(TAG, "home toolbar " + item.toString());
                return false;
            }
        });
        ((AppCompatActivity)getActivity()).setSupportActionBar(homeToolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The drawer belongs to the activity's layout, so it is looked up there and not in v.
        mDrawerLayout = (DrawerLayout) ((AppCompatActivity)getActivity()).findViewById(R.id.drawer_layout);

        // Setup Navigation drawer
        mNavigationDrawerFragment = (NavigationDrawerFragment) ((AppCompatActivity) getActivity()).getFragmentManager().findFragmentById(R.id.navigation_drawer);
        // Requires the activity to already hold the drawer fragment under R.id.navigation_drawer;
        // the toggle it returns is kept for onOptionsItemSelected.
        mDrawerToggle = mNavigationDrawerFragment.setUp(R.id.navigation_drawer, mDrawerLayout);

        // Same view as ivAlarmclock, found again by id.
        ImageView alarmClock = (ImageView) v.findViewById(R.id.iv_alarmclock);
        alarmClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current page is copied to previous before being overwritten, so previous
                // becomes whatever screen was current at the alarm tap.
                AnalyticsManager.getInstance().setPreviousPage(AnalyticsManager.getInstance().getCurrentPage());
                AnalyticsManager.getInstance().setCurrentPage("alarm-on");
                AnalyticsManager.getInstance().fireAnalytics(DefaultAnalyticsMap.newInstance().getClickAlarmFromToolbarMap(getActivity()));

                // These events ask other subscribers to open alarm setup and pause playback; this
                // fragment handles neither.
                EventBus.getDefault().post(new SetAlarmClickedEvent());
                EventBus.getDefault().post(new PauseVideoEvent());

                // valuesMap is created by initValuesMap later in onCreateView, so it exists by the
                // time a click can run.
                valuesMap.put("&cm9", "1");
                valuesMap.put("&el", "app: navigation: top");
                valuesMap.put("&ea", "wakeup: alarm button");
                valuesMap.put("&ec", "app: interaction");
                valuesMap.put("&cd56", "app_top-nav_wakeup_alarm-button");

                TvNewsEvent tvEvent = TvNewsEvent.EventForHashMap(TrackEvent.NAVBAR, valuesMap);
                AnalyticsHandler handler = new AnalyticsHandler();
                handler.track(tvEvent);
            }
        });

        // When the view is recreated after initTabs has already run, the tabs are rebuilt here at
        // once; on first creation they wait for HomeScreenConfigurationRequestCompleteEvent.
        if (homeScreenNavigationModel != null)
            initTabs();

        // A tap on the placeholder behaves exactly like a tap on the third tab, including its
        // navigation, underline and analytics.
        placeholderImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabBarWidget2.performClick();
            }
        });

        // The elapsed-time text the Chronometer computes from this base is replaced by the tick
        // listener, so the widget only supplies the periodic callback.
        time.setBase(SystemClock.elapsedRealtime());
        time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                Calendar c = Calendar.getInstance();
                System.out.println("Current time => " + c.getTime());

                // h gives the 12-hour hour without a leading zero and aa the AM/PM marker. In an
                // English locale, 14:05 shows as 2:05 and PM, and 09:07 as 9:07 and AM. The date
                // pattern gives the full weekday name, a dash, then month/day without leading
                // zeros, upper-cased before display.
                SimpleDateFormat dfTime = new SimpleDateFormat("h:mm");
                SimpleDateFormat dfAmPm = new SimpleDateFormat("aa");
                SimpleDateFormat dfDate = new SimpleDateFormat("EEEE - M/d");

                String formattedTime = dfTime.format(c.getTime());
                String formattedAmPm = dfAmPm.format(c.getTime());
                String formattedDate = dfDate.format(c.getTime());
                time.setText(formattedTime);
                amPmTextView.setText(formattedAmPm.toUpperCase());
                dateTextView.setText(formattedDate.toUpperCase());
            }
        });
        // Without start no ticks arrive, and the clock labels keep their layout text.
        time.start();

        // Tapping the end slate asks for a replay and hides the slate at once, without waiting for
        // a HideEndSlateEvent.
        endSlateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ReplayEvent());
                endSlateLayout.setVisibility(View.GONE);
            }
        });

        // Sets the alarm icon from the stored alarms; a RefreshAlarmListEvent repeats this later.
        updateAlarmIcon();

        // initValuesMap must run before the screen event is built from valuesMap. It also replaces
        // any map from a previous view, dropping keys that earlier clicks added.
        initValuesMap();
        TvNewsScreen screen = TvNewsScreen.forValuesMap(TrackScreenView.HOME, valuesMap);
        AnalyticsHandler handler = new AnalyticsHandler();
        handler.track(screen);

        return v;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;

        // The drawer toggle consumes the home button to open or close the drawer; other items fall
        // through to the superclass.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            Log.d(TAG, "toggler " + item.toString());
            retVal = true;
        } else {
            retVal = super.onOptionsItemSelected(item);
        }

        return retVal;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape goes full screen, hiding the clock, weather, buttons, ad and toolbar; any
        // other orientation restores them.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideViews();
        } else {
            showViews();
        }
    }

    @Override
    protected void updateLocationUI() {
        // Fetches weather for the inherited zipCode on the io scheduler and delivers it to the
        // main thread, where onNext updates the views; onSuccess or onFailure then unsubscribes.
        // The subscription is kept in locationSubscription so those callbacks can reach it.
        locationSubscription = MappingManager.getInstance(null).getLocationBasedWeatherData(zipCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> onNext(x), y -> onFailure(y), () -> onSuccess());
    }

    /**
     * Sticky and on the main thread, so a configuration event posted before registration is still
     * delivered and views can be touched. It rebuilds the tabs, then indexes the data sources by
     * name, where a duplicate name keeps the last one. Finally it loads the ad tag of the source
     * named home, which must exist.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeScreenConfigurationRequestCompleteEvent event) {
        initTabs();

        Map<String, DataSourceModel.DataSource> dataSourceMap = new HashMap<>();
        for (DataSourceModel.DataSource dataSource : ConfigurationManager.getInstance().getDataSourceModel().getDataSource()) {
            dataSourceMap.put(dataSource.getName(), dataSource);
        }
        mAdView.loadAd(dataSourceMap.get("home").getAdTag());
    }

    /**
     * The null check skips the change when no slate view is bound.
     */
    @Subscribe
    public void onEvent(ShowEndSlateEvent event) {
        if (endSlateLayout != null)
            endSlateLayout.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void onEvent(HideEndSlateEvent event) {
        if (endSlateLayout != null)
            endSlateLayout.setVisibility(View.GONE);
    }

    @Subscribe
    public void onEvent(RefreshAlarmListEvent event) {
        updateAlarmIcon();
    }

    /**
     * Prints the error message and ends the subscription; the weather views keep whatever they
     * showed before.
     */
    final void onFailure(@NonNull final Throwable throwable) {

        System.out.println(throwable.getMessage());

        locationSubscription.unsubscribe();
    }

    final void onNext(WeatherModel weatherModel) {

        // city is the inherited field, not a value from weatherModel. Each weather view below is
        // made visible and faded to full opacity over FADE_IN_INTERVAL.
        if (cityTextView != null) {
            cityTextView.setText(city);
            cityTextView.setVisibility(View.VISIBLE);
            cityTextView.animate().alpha(1f).setDuration(FADE_IN_INTERVAL);
        }

        if (temperatureTextView != null) {
            // A degree sign is appended to the number: a temperature of 72 shows as 72°.
            temperatureTextView.setText(weatherModel.temperature + "\u00b0");
            temperatureTextView.setVisibility(View.VISIBLE);
            temperatureTextView.animate().alpha(1f).setDuration(FADE_IN_INTERVAL);
        }

        if (hiLowTextView != null) {

        }

        if (weatherConditionTextView != null) {
            weatherConditionTextView.setText(weatherModel.weather_text);
            weatherConditionTextView.setVisibility(View.VISIBLE);
            weatherConditionTextView.animate().alpha(1f).setDuration(FADE_IN_INTERVAL);
        }

        if (tvWeather != null) {
            tvWeather.setVisibility(View.VISIBLE);
            tvWeather.animate().alpha(1f).setDuration(FADE_IN_INTERVAL);
        }

        // The icon drawable is found by name from the numeric code: icon_code 12 looks up the
        // drawable named weathericon12 in this package, so a drawable with that name must exist
        // for the code received.
        String iconImageName = "weathericon" + String.valueOf(weatherModel.icon_code);
        int id = getResources().getIdentifier(iconImageName, "drawable", getActivity().getPackageName());
        Drawable drawable = getResources().getDrawable(id);
        weatherIcon.setImageDrawable(drawable);
        weatherIcon.setVisibility(View.VISIBLE);
        weatherIcon.animate().alpha(1f).setDuration(FADE_IN_INTERVAL);
    }

    final void onSuccess() {
        locationSubscription.unsubscribe();
    }

    private void showViews() {
        // Below Jelly Bean the window flag forces the status bar back. From Jelly Bean on,
        // SYSTEM_UI_FLAG_VISIBLE, which is 0, clears the fullscreen system UI flag set by
        // hideViews.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // These are the same eight views that hideViews sets to GONE.
        upperHorizontalDivider.setVisibility(View.VISIBLE);
        lowerHorizontalDivider.setVisibility(View.VISIBLE);
        topHorizontalDivider.setVisibility(View.VISIBLE);
        toolbarFrameLayout.setVisibility(View.VISIBLE);
        rlDateTime.setVisibility(View.VISIBLE);
        rlWeatherInfo.setVisibility(View.VISIBLE);
        rlHomeScreenButtons.setVisibility(View.VISIBLE);
        rlAdView.setVisibility(View.VISIBLE);
    }

    private void hideViews() {
        // The version split mirrors showViews: a window flag on older releases and a system UI
        // visibility flag on newer ones.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getActivity().getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        // GONE rather than INVISIBLE, so the hidden views give up their layout space.
        upperHorizontalDivider.setVisibility(View.GONE);
        lowerHorizontalDivider.setVisibility(View.GONE);
        topHorizontalDivider.setVisibility(View.GONE);
        toolbarFrameLayout.setVisibility(View.GONE);
        rlDateTime.setVisibility(View.GONE);
        rlWeatherInfo.setVisibility(View.GONE);
        rlHomeScreenButtons.setVisibility(View.GONE);
        rlAdView.setVisibility(View.GONE);
    }

    private void initTabs() {
        // Reads the model afresh on each call. The first section must hold at least five items,
        // since positions 0 to 4 are read directly and map in order to the weather, news, live,
        // traffic and closings buttons.
        homeScreenNavigationModel = ConfigurationManager.getInstance().getHomeScreenNavigationModel();

        final List<NavigationModel.Item> homeItems = homeScreenNavigationModel.getSections().get(0).getItems();
        // Each icon URL is the item's base URL followed by its path; Picasso loads it
        // asynchronously into the button.
        Picasso.with(this.getActivity()).load(homeItems.get(0).getIconBaseUrl() + homeItems.get(0).getIconPath()).into(weatherButton);
        Picasso.with(this.getActivity()).load(homeItems.get(1).getIconBaseUrl() + homeItems.get(1).getIconPath()).into(newsButton);
        Picasso.with(this.getActivity()).load(homeItems.get(2).getIconBaseUrl() + homeItems.get(2).getIconPath()).into(liveButton);
        Picasso.with(this.getActivity()).load(homeItems.get(3).getIconBaseUrl() + homeItems.get(3).getIconPath()).into(trafficButton);
        Picasso.with(this.getActivity()).load(homeItems.get(4).getIconBaseUrl() + homeItems.get(4).getIconPath()).into(closingsButton);

        // Each call rebuilds the data-source map, so all five calls read the current
        // configuration.
        setIndicatorImage(homeItems.get(0), weatherTypeIndicator);
        setIndicatorImage(homeItems.get(1), newsTypeIndicator);
        setIndicatorImage(homeItems.get(2), liveTypeIndicator);
        setIndicatorImage(homeItems.get(3), trafficTypeIndicator);
        setIndicatorImage(homeItems.get(4), closingsTypeIndicator);

        // Each tab handler navigates to its item, underlines its own label and clears the other
        // four, then tracks a NAVBAR event with its one-based button number.
        tabBarWidget0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationManager.getInstance().navigateTo(homeItems.get(0), HomeFragment.this.getActivity());
                // OR sets the underline flag and AND with its complement clears it, leaving each
                // label's other paint flags intact.
                widgetTextView0.setPaintFlags(widgetTextView0.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView1.setPaintFlags(widgetTextView1.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView2.setPaintFlags(widgetTextView2.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView3.setPaintFlags(widgetTextView3.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView4.setPaintFlags(widgetTextView4.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

                // The lower-cased title feeds &ea and &cd56: a title of Local News gives &ea as
                // button 1: local news and &cd56 as app_bottom-nav_button-1_local-news.
                String name = homeItems.get(0).getTitle().toLowerCase();

                valuesMap.put("&cm9", "1");
                valuesMap.put("&el", "app: navigation: bottom");
                valuesMap.put("&ea", "button 1: " + name);
                valuesMap.put("&ec", "app: interaction");
                valuesMap.put("&cd56", "app_bottom-nav_button-1_" + name.replace(" ", "-"));

                TvNewsEvent event = TvNewsEvent.EventForHashMap(TrackEvent.NAVBAR, valuesMap);
                AnalyticsHandler handler = new AnalyticsHandler();
                handler.track(event);
            }
        });

        tabBarWidget1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as tab 0, for position 1, tracked as button 2.
                NavigationManager.getInstance().navigateTo(homeItems.get(1), HomeFragment.this.getActivity());
                widgetTextView0.setPaintFlags(widgetTextView0.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView1.setPaintFlags(widgetTextView1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView2.setPaintFlags(widgetTextView2.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView3.setPaintFlags(widgetTextView3.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView4.setPaintFlags(widgetTextView4.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

                String name = homeItems.get(1).getTitle().toLowerCase();

                valuesMap.put("&cm9", "1");
                valuesMap.put("&el", "app: navigation: bottom");
                valuesMap.put("&ea", "button 2: " + name);
                valuesMap.put("&ec", "app: interaction");
                // Only spaces are replaced, so any other character in the title passes into &cd56
                // unchanged.
                valuesMap.put("&cd56", "app_bottom-nav_button-2_" + name.replace(" ", "-"));

                TvNewsEvent event = TvNewsEvent.EventForHashMap(TrackEvent.NAVBAR, valuesMap);
                AnalyticsHandler handler = new AnalyticsHandler();
                handler.track(event);
            }
        });

        tabBarWidget2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 2 is also the item that autoPlay and the placeholder image open.
                NavigationManager.getInstance().navigateTo(homeItems.get(2), HomeFragment.this.getActivity());
                widgetTextView0.setPaintFlags(widgetTextView0.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView1.setPaintFlags(widgetTextView1.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView2.setPaintFlags(widgetTextView2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView3.setPaintFlags(widgetTextView3.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView4.setPaintFlags(widgetTextView4.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

                String name = homeItems.get(2).getTitle().toLowerCase();

                valuesMap.put("&cm9", "1");
                valuesMap.put("&el", "app: navigation: bottom");
                valuesMap.put("&ea", "button 3: " + name);
                valuesMap.put("&ec", "app: interaction");
                valuesMap.put("&cd56", "app_bottom-nav_button-3_" + name.replace(" ", "-"));

                TvNewsEvent event = TvNewsEvent.EventForHashMap(TrackEvent.NAVBAR, valuesMap);
                AnalyticsHandler handler = new AnalyticsHandler();
                handler.track(event);
            }
        });

        tabBarWidget3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "weather click " + homeItems.get(3));
                // Position 3, tracked as button 4.
                NavigationManager.getInstance().navigateTo(homeItems.get(3), HomeFragment.this.getActivity());
                widgetTextView0.setPaintFlags(widgetTextView0.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView1.setPaintFlags(widgetTextView1.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView2.setPaintFlags(widgetTextView2.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView3.setPaintFlags(widgetTextView3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView4.setPaintFlags(widgetTextView4.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

                String name = homeItems.get(3).getTitle().toLowerCase();

                valuesMap.put("&cm9", "1");
                valuesMap.put("&el", "app: navigation: bottom");
                valuesMap.put("&ea", "button 4: " + name);
                valuesMap.put("&ec", "app: interaction");
                valuesMap.put("&cd56", "app_bottom-nav_button-4_" + name.replace(" ", "-"));

                TvNewsEvent event = TvNewsEvent.EventForHashMap(TrackEvent.NAVBAR, valuesMap);
                AnalyticsHandler handler = new AnalyticsHandler();
                handler.track(event);
            }
        });

        tabBarWidget4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 4, tracked as button 5; the log line below shows the title before and
                // after its spaces become dashes.
                NavigationManager.getInstance().navigateTo(homeItems.get(4), HomeFragment.this.getActivity());
                widgetTextView0.setPaintFlags(widgetTextView0.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView1.setPaintFlags(widgetTextView1.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView2.setPaintFlags(widgetTextView2.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView3.setPaintFlags(widgetTextView3.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                widgetTextView4.setPaintFlags(widgetTextView4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                String name = homeItems.get(4).getTitle().toLowerCase();

                Log.d(TAG, "tabBarWidg4 :" + name + " " + name.replace(" ", "-"));
                valuesMap.put("&cm9", "1");
                valuesMap.put("&el", "app: navigation: bottom");
                valuesMap.put("&ea", "button 5: " + name);
                valuesMap.put("&ec", "app: interaction");
                valuesMap.put("&cd56", "app_bottom-nav_button-5_" + name.replace(" ", "-"));

                TvNewsEvent event = TvNewsEvent.EventForHashMap(TrackEvent.NAVBAR, valuesMap);
                AnalyticsHandler handler = new AnalyticsHandler();
                handler.track(event);
            }
        });

        // Labels show the titles upper-cased, while analytics uses the lower-cased forms.
        widgetTextView0.setText(homeItems.get(0).getTitle().toUpperCase());
        widgetTextView1.setText(homeItems.get(1).getTitle().toUpperCase());
        widgetTextView2.setText(homeItems.get(2).getTitle().toUpperCase());
        widgetTextView3.setText(homeItems.get(3).getTitle().toUpperCase());
        widgetTextView4.setText(homeItems.get(4).getTitle().toUpperCase());

        // With autoPlay, the third item opens as soon as the tabs are first built and its label is
        // underlined. No click analytics event is sent for this.
        if (autoPlay) {
            // Cleared before navigating, so a later initTabs call from the configuration event or
            // a recreated view does not open the item again.
            autoPlay = false;
            NavigationManager.getInstance().navigateTo(homeItems.get(2), HomeFragment.this.getActivity());
            widgetTextView2.setPaintFlags(widgetTextView2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Chooses the indicator icon from the type of the item's data source: type webview gives the
     * hamburger image, and any other type gives the video camera. The item's data source
     * identifier must name a configured data source; with duplicate names, the last one wins.
     */
    private void setIndicatorImage(NavigationModel.Item item, ImageView imageView) {
        List<DataSourceModel.DataSource> dataSources = ConfigurationManager.getInstance().getDataSourceModel().getDataSource();
        HashMap<String, DataSourceModel.DataSource> dataSourceMap = new HashMap<>();
        for (DataSourceModel.DataSource dataSource : dataSources) {
            dataSourceMap.put(dataSource.getName(), dataSource);
        }

        if (dataSourceMap.get(item.getDataSourceIdentifier()).getType().equals("webview"))
            imageView.setImageResource(R.mipmap.small_hamburger);
        else
            imageView.setImageResource(R.mipmap.video_camera);
    }

    /**
     * Shows the set icon as soon as one stored alarm is on, then returns; with no alarms, or none
     * on, it shows the dim icon. Nothing happens when ivAlarmclock is not bound.
     */
    private void updateAlarmIcon() {
        if (ivAlarmclock != null) {
            if (Alarm.count(Alarm.class) > 0) {
                for (Alarm alarm : Alarm.listAll(Alarm.class)) {
                    if (alarm.isAlarmOn()) {
                        ivAlarmclock.setImageResource(R.drawable.ic_alarm_noun_317_cc_mobile_set);
                        return;
                    }
                }

                ivAlarmclock.setImageResource(R.drawable.ic_alarm_mobile_dim);
            } else
                ivAlarmclock.setImageResource(R.drawable.ic_alarm_mobile_dim);
        }
    }

    /**
     * Builds a new map on each call, discarding values from earlier clicks. The site format comes
     * from a string resource, which needs the fragment attached to an activity.
     */
    private void initValuesMap() {
        valuesMap = new HashMap<>();
        valuesMap.put(GaiDimensionKey.PAGE_CONTENT_TYPE.getMapKey(), "homepage");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), "home");
        valuesMap.put(GaiDimensionKey.PAGE_CATEGORY.getMapKey(), "online");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_CATEGORY.getMapKey(), "live");
        valuesMap.put(GaiDimensionKey.PAGE_SUB_SUB_CATEGORY.getMapKey(), "home");
        valuesMap.put(GaiDimensionKey.CONTENT_VERSION.getMapKey(), "free");
        valuesMap.put(GaiDimensionKey.CONTENT_PAGE_TYPE.getMapKey(), "standalone page");
        valuesMap.put(GaiDimensionKey.PAGE_TITLE.getMapKey(), "landing page");
        valuesMap.put(GaiDimensionKey.PAGE_URL.getMapKey(), "app.newsapp.example/app/wakeup/landing-page");
        valuesMap.put(GaiDimensionKey.SITE_FORMAT_2.getMapKey(), (getActivity().getResources().getString(R.string.gai_siteFormat)));
        valuesMap.put(GaiDimensionKey.EVENT_PHOTOGALLERY_MARKER.getMapKey(), "video");
        valuesMap.put("&cd", "/app/wakeup/landing-page");
    }
}
