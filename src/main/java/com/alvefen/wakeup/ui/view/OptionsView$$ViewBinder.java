/*
 * Assigns OptionsView's six view fields (title text, option text, arrow, title icon, seek bar and
 * option layout) from the views with matching ids under the source, and nulls them all on unbind.
 * Each findRequiredView call throws with its quoted field description when its id is absent, so
 * the layout OptionsView inflates must contain every one of these ids. castView gives each view
 * its field's declared type.
 */
package com.alvefen.wakeup.ui.view;

import android.view.View;

import butterknife.ButterKnife;

import com.alvefen.wakeup.R;

public class OptionsView$$ViewBinder<T extends com.alvefen.wakeup.ui.view.OptionsView>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.optionTitleTextView, "field 'mOptionTitleTextView'");
        target.mOptionTitleTextView = finder.castView(view, R.id.optionTitleTextView, "field 'mOptionTitleTextView'");
        view = finder.findRequiredView(source, R.id.optionTextView, "field 'mOptionTextView'");
        target.mOptionTextView = finder.castView(view, R.id.optionTextView, "field 'mOptionTextView'");
        view = finder.findRequiredView(source, R.id.arrow, "field 'mArrow'");
        target.mArrow = finder.castView(view, R.id.arrow, "field 'mArrow'");
        view = finder.findRequiredView(source, R.id.optionTitleTextIcon, "field 'mOptionTitleTextIcon'");
        target.mOptionTitleTextIcon = finder.castView(view, R.id.optionTitleTextIcon, "field 'mOptionTitleTextIcon'");
        view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'");
        target.mSeekBar = finder.castView(view, R.id.seekbar, "field 'mSeekBar'");
        view = finder.findRequiredView(source, R.id.optionLayout, "field 'mOptionLayout'");
        target.mOptionLayout = finder.castView(view, R.id.optionLayout, "field 'mOptionLayout'");
    }

    /**
     * After unbind, OptionsView methods that touch these fields would reach null views.
     */
    @Override
    public void unbind(T target) {
        target.mOptionTitleTextView = null;
        target.mOptionTextView = null;
        target.mArrow = null;
        target.mOptionTitleTextIcon = null;
        target.mSeekBar = null;
        target.mOptionLayout = null;
    }
}
