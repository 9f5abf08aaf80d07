/*
 * Assigns the four view fields of NavigationRecyclerViewFragment from an inflated layout: bind
 * finds each id, requires it to be present (the quoted field name appears in the failure if it is
 * missing) and casts it to the field's type, while unbind nulls the same four fields so the
 * fragment keeps no view references.
 */
package com.alvefen.wakeup.ui.navigation;

import android.view.View;

import butterknife.ButterKnife;

import com.alvefen.wakeup.R;

public class NavigationRecyclerViewFragment$$ViewBinder<T extends NavigationRecyclerViewFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.infoTextView, "field 'infoTextView'");
    target.infoTextView = finder.castView(view, R.id.infoTextView, "field 'infoTextView'");
    view = finder.findRequiredView(source, R.id.versionTextView, "field 'versionTextView'");
    target.versionTextView = finder.castView(view, R.id.versionTextView, "field 'versionTextView'");
    view = finder.findRequiredView(source, R.id.nielsenTextView, "field 'nielsenTextView'");
    target.nielsenTextView = finder.castView(view, R.id.nielsenTextView, "field 'nielsenTextView'");
    view = finder.findRequiredView(source, R.id.navigation_recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.navigation_recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.infoTextView = null;
    target.versionTextView = null;
    target.nielsenTextView = null;
    target.mRecyclerView = null;
  }
}
