/*
 * Wires the repeat dialog's cancel and confirm buttons to its OnClick handler after the base
 * binder has bound the shared dialog views. Both clicks go through DebouncingOnClickListener, and
 * findRequiredView fails if either id is missing from the layout.
 */
package com.alvefen.wakeup.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvefen.wakeup.R;
import com.alvefen.wakeup.ui.base.BaseDialogFragment$$ViewBinder;

public class RepeatAlarmDialogFragment$$ViewBinder<T extends RepeatAlarmDialogFragment> extends BaseDialogFragment$$ViewBinder<T> {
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
   * Only listeners were set here, so unbinding just delegates to the base binder.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
