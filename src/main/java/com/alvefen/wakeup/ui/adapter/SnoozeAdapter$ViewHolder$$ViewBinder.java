/*
 * Fills the holder's checked text view and layout fields by looking up each required view by id in
 * the source and casting it. Unbinding clears both fields to null.
 */
package com.alvefen.wakeup.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.alvefen.wakeup.R;

public class SnoozeAdapter$ViewHolder$$ViewBinder<T extends com.alvefen.wakeup.ui.adapter.SnoozeAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field the view is for, so a lookup or cast failure can be
    // reported against it.
    view = finder.findRequiredView(source, R.id.repeatOptionTextView, "field 'checkedTextView'");
    target.checkedTextView = finder.castView(view, R.id.repeatOptionTextView, "field 'checkedTextView'");
    view = finder.findRequiredView(source, R.id.repeatOptionLayout, "field 'repeatOptionLayout'");
    target.repeatOptionLayout = finder.castView(view, R.id.repeatOptionLayout, "field 'repeatOptionLayout'");
  }

  @Override public void unbind(T target) {
    target.checkedTextView = null;
    target.repeatOptionLayout = null;
  }
}
