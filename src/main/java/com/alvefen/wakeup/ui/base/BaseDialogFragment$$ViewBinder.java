/*
 * ButterKnife binder that fills BaseDialogFragment's title and option list fields from a view tree
 * and clears them again on unbind.
 */
package com.alvefen.wakeup.ui.base;

import android.view.View;

import butterknife.ButterKnife;

import com.alvefen.wakeup.R;

/**
 * Binds the title and the option list that every option dialog has.
 */
public class BaseDialogFragment$$ViewBinder<T extends BaseDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, naming the field in its message, so a layout
    // lacking either view breaks binding at once.
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    // The message names the field mRecyclerView while the view id is optionsRecyclerView.
    view = finder.findRequiredView(source, R.id.optionsRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.optionsRecyclerView, "field 'mRecyclerView'");
  }

  /**
   * Nulls both fields so the fragment keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleTextView = null;
    target.mRecyclerView = null;
  }
}
