/*
 * Wires CustomToggleSwitch's off and on layouts to the views with matching ids under the source
 * and nulls them on unbind. findRequiredView throws, naming the quoted field, when either id is
 * absent from the inflated layout.
 */
package com.alvefen.wakeup.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.alvefen.wakeup.R;

public class CustomToggleSwitch$$ViewBinder<T extends com.alvefen.wakeup.ui.view.CustomToggleSwitch>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.offToggle, "field 'mOffToggle'");
        target.mOffToggle = finder.castView(view, R.id.offToggle, "field 'mOffToggle'");
        view = finder.findRequiredView(source, R.id.onToggle, "field 'mOnToggle'");
        target.mOnToggle = finder.castView(view, R.id.onToggle, "field 'mOnToggle'");
    }

    @Override
    public void unbind(T target) {
        target.mOffToggle = null;
        target.mOnToggle = null;
    }
}
