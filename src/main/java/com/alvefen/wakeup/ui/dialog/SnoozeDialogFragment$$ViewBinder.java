/*
 * Wires the snooze dialog's cancel and confirm buttons to its OnClick handler after the base
 * binder has bound the shared dialog views. Each click passes through DebouncingOnClickListener,
 * and findRequiredView fails when an id is absent from the layout.
 */
package com.alvefen.wakeup.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvefen.wakeup.R;
import com.alvefen.wakeup.ui.base.BaseDialogFragment$$ViewBinder;

public class SnoozeDialogFragment$$ViewBinder<T extends SnoozeDialogFragment> extends BaseDialogFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.cancelButton, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.confirmButton, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * No fields were bound here, so unbinding only delegates to the base binder.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
