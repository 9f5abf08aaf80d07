/*
 * Binds the views of an inflated alarm layout to the matching fields of an AlarmFragment, then
 * clears them again. bind looks up each view by resource id inside the source through the finder,
 * casts it to the field's declared type and stores it on the target. unbind sets all fourteen
 * fields back to null. bind must run after the layout is inflated, which
 * AlarmFragment.onCreateView does through ButterKnife.bind(this, view). The target fields are
 * protected, so this binder lives in the same package to write them.
 */
package com.alvefen.wakeup.ui.alarm;

import android.view.View;

import butterknife.ButterKnife;

import com.alvefen.wakeup.R;

// Generated code from Butter Knife. Do not modify!
public class AlarmFragment$$ViewBinder<T extends AlarmFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: if an id is absent from source, binding stops at that field and the
   * quoted string names the field in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is assigned to its field right after
    // it is found.
    View view;
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.adView, "field 'mAdView'");
    view = finder.findRequiredView(source, R.id.timeTextView, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.timeTextView, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.amPmTextView, "field 'amPmTextView'");
    target.amPmTextView = finder.castView(view, R.id.amPmTextView, "field 'amPmTextView'");
    view = finder.findRequiredView(source, R.id.dayAndDateTextView, "field 'dayAndDateTextView'");
    target.dayAndDateTextView = finder.castView(view, R.id.dayAndDateTextView, "field 'dayAndDateTextView'");
    view = finder.findRequiredView(source, R.id.temperatureTextView, "field 'temperatureTextView'");
    target.temperatureTextView = finder.castView(view, R.id.temperatureTextView, "field 'temperatureTextView'");
    view = finder.findRequiredView(source, R.id.hiLowTextView, "field 'hiLowTextView'");
    target.hiLowTextView = finder.castView(view, R.id.hiLowTextView, "field 'hiLowTextView'");
    // The layout id and the field name differ here, as they do for weatherImageView, which feeds
    // weatherIcon.
    view = finder.findRequiredView(source, R.id.conditionsTextView, "field 'weatherConditionTextView'");
    target.weatherConditionTextView = finder.castView(view, R.id.conditionsTextView, "field 'weatherConditionTextView'");
    view = finder.findRequiredView(source, R.id.cityTextView, "field 'cityTextView'");
    target.cityTextView = finder.castView(view, R.id.cityTextView, "field 'cityTextView'");
    view = finder.findRequiredView(source, R.id.weatherImageView, "field 'weatherIcon'");
    target.weatherIcon = finder.castView(view, R.id.weatherImageView, "field 'weatherIcon'");
    view = finder.findRequiredView(source, R.id.messageTextView, "field 'messageTextView'");
    target.messageTextView = finder.castView(view, R.id.messageTextView, "field 'messageTextView'");
    view = finder.findRequiredView(source, R.id.snoozeButton, "field 'snoozeButton'");
    target.snoozeButton = finder.castView(view, R.id.snoozeButton, "field 'snoozeButton'");
    view = finder.findRequiredView(source, R.id.dismissButton, "field 'dismissButton'");
    target.dismissButton = finder.castView(view, R.id.dismissButton, "field 'dismissButton'");
    view = finder.findRequiredView(source, R.id.backArrow, "field 'backArrow'");
    target.backArrow = finder.castView(view, R.id.backArrow, "field 'backArrow'");
    view = finder.findRequiredView(source, R.id.leftTextView, "field 'leftTextView'");
    target.leftTextView = finder.castView(view, R.id.leftTextView, "field 'leftTextView'");
  }

  /**
   * After this runs, the fragment callbacks that null-check their views, such as updateLocationUI,
   * onNext and enableSnoozeButton, skip their updates.
   */
  @Override public void unbind(T target) {
    target.mAdView = null;
    target.timeTextView = null;
    target.amPmTextView = null;
    target.dayAndDateTextView = null;
    target.temperatureTextView = null;
    target.hiLowTextView = null;
    target.weatherConditionTextView = null;
    target.cityTextView = null;
    target.weatherIcon = null;
    target.messageTextView = null;
    target.snoozeButton = null;
    target.dismissButton = null;
    target.backArrow = null;
    target.leftTextView = null;
  }
}
