/*
 * Binds the views of SetAlarmFragment's layout to its fields, wires click handlers, and clears
 * those fields again on unbind. bind looks up each view by id in source through the finder, casts
 * it to the field's type, and assigns it to the fragment. For the plus icon, back arrow and left
 * text view it also installs a debouncing listener that forwards to the fragment's single onClick.
 * unbind nulls every field that bind set, so the fragment keeps no view references after its views
 * are gone.
 */
package com.alvefen.wakeup.ui.set;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvefen.wakeup.R;

/**
 * SetAlarmFragment's ButterKnife view binder.
 */
public class SetAlarmFragment$$ViewBinder<T extends SetAlarmFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if an id is absent from source. The description string passed with
     * each lookup names the field and method, so the error says which binding broke.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;

        /* Initialize the title text view. */
        view = (View) finder.findRequiredView(source, R.id.titleTextView, "field 'mTitleTextView'");
        target.mTitleTextView = finder.castView(view, R.id.titleTextView, "field 'mTitleTextView'");

        /* Initialize the ad view. */
        view = (View) finder.findRequiredView(source, R.id.adView, "field 'mAdView'");
        target.mAdView = finder.castView(view, R.id.adView, "field 'mAdView'");

        /* Initialize the alarm recycler view. */
        view = (View) finder.findRequiredView(source, R.id.alarmRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.alarmRecyclerView, "field 'mRecyclerView'");

        /* Initialize the no alarms layout. */
        view = (View) finder.findRequiredView(source, R.id.noAlarmsLayout, "field 'noAlarmsLayout'");
        target.noAlarmsLayout = finder.castView(view, R.id.noAlarmsLayout, "field 'noAlarmsLayout'");

        /* Initialize the plus icon and its click listener. */
        view = (View) finder.findRequiredView(source, R.id.plusIcon, "field 'plusIcon' and method 'onClick'");
        target.plusIcon = finder.castView(view, R.id.plusIcon, "field 'plusIcon'");
        // DebouncingOnClickListener collapses rapid repeat clicks into one doClick call, so a
        // quick double tap does not post two navigation events.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three listeners call the same target.onClick, which tells the views apart by
                // their id.
                target.onClick(view);
            }
        });

        /* Initialize the back arrow and its click listener. */
        view = (View) finder.findRequiredView(source, R.id.backArrow, "field 'mBackArrow' and method 'onClick'");
        target.mBackArrow = finder.castView(view, R.id.backArrow, "field 'mBackArrow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        /* Initialize the left text view and its click listener. */
        view = (View) finder.findRequiredView(source, R.id.leftTextView, "field 'mLeftTextView' and method 'onClick'");
        target.mLeftTextView = finder.castView(view, R.id.leftTextView, "field 'mLeftTextView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        /* Initialize the warning footer. */
        view = (View) finder.findRequiredView(source, R.id.warningFooter, "field 'mWarningFooter'");
        target.mWarningFooter = finder.castView(view, R.id.warningFooter, "field 'mWarningFooter'");
    }

    /**
     * Clears exactly the eight fields that bind assigns; a field added to bind needs a matching
     * null here.
     */
    @Override
    public void unbind(T target) {
        target.mTitleTextView = null;
        target.mAdView = null;
        target.mRecyclerView = null;
        target.noAlarmsLayout = null;
        target.plusIcon = null;
        target.mBackArrow = null;
        target.mLeftTextView = null;
        target.mWarningFooter = null;
    }
}
