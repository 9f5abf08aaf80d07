/*
 * Binds a SoundAdapter row's two views into its ViewHolder fields and clears them again. bind
 * looks up each view by id in source, failing with the quoted field description if it is absent,
 * then casts it to the field's type; unbind nulls both fields.
 */
package com.alvefen.wakeup.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.alvefen.wakeup.R;

public class SoundAdapter$ViewHolder$$ViewBinder<T extends com.alvefen.wakeup.ui.adapter.SoundAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The checkedTextView field is filled from the repeatOptionTextView id, matching the @Bind
        // annotation on the holder.
        view = finder.findRequiredView(source, R.id.repeatOptionTextView, "field 'checkedTextView'");
        target.checkedTextView = finder.castView(view, R.id.repeatOptionTextView, "field 'checkedTextView'");
        view = finder.findRequiredView(source, R.id.repeatOptionLayout, "field 'repeatOptionLayout'");
        target.repeatOptionLayout = finder.castView(view, R.id.repeatOptionLayout, "field 'repeatOptionLayout'");
    }

    @Override public void unbind(final T target) {
        target.checkedTextView = null;
        target.repeatOptionLayout = null;
    }
}
