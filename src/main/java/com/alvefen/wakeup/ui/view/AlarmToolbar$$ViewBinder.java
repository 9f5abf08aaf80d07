/*
 * Wires AlarmToolbar's three view fields to the views with matching ids under the given source and
 * clears them again on unbind. findRequiredView throws with the quoted field description when an
 * id is absent. castView gives each view its field's type, and AlarmToolbar's ButterKnife.bind
 * call is what runs bind.
 */
package com.alvefen.wakeup.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.alvefen.wakeup.R;

public class AlarmToolbar$$ViewBinder<T extends com.alvefen.wakeup.ui.view.AlarmToolbar>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleTextView, "field 'mTitleTextView'");
        target.mTitleTextView = finder.castView(view, R.id.titleTextView, "field 'mTitleTextView'");
        view = finder.findRequiredView(source, R.id.leftTextView, "field 'mLeftTextView'");
        target.mLeftTextView = finder.castView(view, R.id.leftTextView, "field 'mLeftTextView'");
        view = finder.findRequiredView(source, R.id.plusIcon, "field 'mPlusIcon'");
        target.mPlusIcon = finder.castView(view, R.id.plusIcon, "field 'mPlusIcon'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleTextView = null;
        target.mLeftTextView = null;
        target.mPlusIcon = null;
    }
}
