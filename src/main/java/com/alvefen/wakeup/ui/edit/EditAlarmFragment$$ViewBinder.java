/*
 * Binds the edit-alarm fragment's title text view and ad view through ButterKnife after the parent
 * binder has handled the base options views. unbind clears the same two fields so the fragment
 * keeps no view references.
 */
package com.alvefen.wakeup.ui.edit;

import android.view.View;

import butterknife.ButterKnife;

import com.alvefen.wakeup.R;

public class EditAlarmFragment$$ViewBinder<T extends com.alvefen.wakeup.ui.edit.EditAlarmFragment> extends com.alvefen.wakeup.ui.base.BaseOptionsFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if either id is missing from source.
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'mTitleTextView'");
    target.mTitleTextView = finder.castView(view, R.id.titleTextView, "field 'mTitleTextView'");
    view = finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
    target.mAdView = finder.castView(view, R.id.adView, "field 'mAdView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTitleTextView = null;
    target.mAdView = null;
  }
}
