/*
 * Fills the seven view fields of AlarmAdapter.ViewHolder from its item layout by id, and nulls the
 * same seven on unbind. ViewHolder's constructor calls it through ButterKnife.bind, and it has to
 * run before any of those fields is used.
 */
package com.alvefen.wakeup.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alvefen.wakeup.R;

public class AlarmAdapter$ViewHolder$$ViewBinder<T extends AlarmAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the id is absent from the source view, with the quoted field name
   * in the message, and castView converts each view to its field's declared type, failing on a
   * mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeTextView, "field 'timeTextView'");
    target.timeTextView = finder.castView(view, R.id.timeTextView, "field 'timeTextView'");
    view = finder.findRequiredView(source, R.id.amPmTextView, "field 'amPmTextView'");
    target.amPmTextView = finder.castView(view, R.id.amPmTextView, "field 'amPmTextView'");
    view = finder.findRequiredView(source, R.id.frequencyTextView, "field 'frequencyTextView'");
    target.frequencyTextView = finder.castView(view, R.id.frequencyTextView, "field 'frequencyTextView'");
    view = finder.findRequiredView(source, R.id.toggleLayout, "field 'toggleLayout'");
    target.toggleLayout = finder.castView(view, R.id.toggleLayout, "field 'toggleLayout'");
    view = finder.findRequiredView(source, R.id.toggleSwitch, "field 'toggleSwitch'");
    target.toggleSwitch = finder.castView(view, R.id.toggleSwitch, "field 'toggleSwitch'");
    view = finder.findRequiredView(source, R.id.alarmItemLayout, "field 'alarmItemLayout'");
    target.alarmItemLayout = finder.castView(view, R.id.alarmItemLayout, "field 'alarmItemLayout'");
    view = finder.findRequiredView(source, R.id.deleteImageView, "field 'deleteImageView'");
    target.deleteImageView = finder.castView(view, R.id.deleteImageView, "field 'deleteImageView'");
  }

  /**
   * Clears every field so the holder stops referring to its views, and must list the same fields
   * that bind sets.
   */
  @Override public void unbind(T target) {
    target.timeTextView = null;
    target.amPmTextView = null;
    target.frequencyTextView = null;
    target.toggleLayout = null;
    target.toggleSwitch = null;
    target.alarmItemLayout = null;
    target.deleteImageView = null;
  }
}
