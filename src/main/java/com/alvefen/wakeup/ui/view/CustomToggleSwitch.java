/*
 * A two-state switch drawn as two child layouts, an off view and an on view, with exactly one
 * visible. mToggleState is its only state. The constructors set it; initView, toggle and setToggle
 * apply it by showing one view and hiding the other with GONE; isOn reads it back. Only the
 * attribute constructors take a starting state from XML.
 */
package com.alvefen.wakeup.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvefen.wakeup.R;

public class CustomToggleSwitch extends PercentRelativeLayout {

    @Bind(R.id.offToggle)
    PercentRelativeLayout mOffToggle;
    @Bind(R.id.onToggle)
    PercentRelativeLayout mOnToggle;

    /**
     * True means on: the on view is visible and the off view is gone. The one-argument constructor
     * leaves it false.
     */
    private boolean mToggleState;

    public CustomToggleSwitch(Context context) {
        super(context);
        initView();
    }

    public CustomToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads index 1 of the OptionsView styleable as the initial state, defaulting to off.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.OptionsView,
                0, 0
        );
        try {
            mToggleState = a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
        initView();
    }

    public CustomToggleSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.OptionsView,
                0, 0
        );
        try {
            mToggleState = a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
        initView();
    }

    /**
     * Binding must come after addView so the toggle ids exist in the inflated child; the stored
     * state is then applied once.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_custom_toggle, null);
        addView(v);
        ButterKnife.bind(this);

        if (mToggleState) {
            mOffToggle.setVisibility(GONE);
            mOnToggle.setVisibility(VISIBLE);
        } else {
            mOffToggle.setVisibility(VISIBLE);
            mOnToggle.setVisibility(GONE);
        }
        invalidate();
        requestLayout();
    }

    /**
     * Flips the state and reapplies it, so two calls restore the original views. It relies on the
     * views bound in initView, which every constructor runs.
     */
    public void toggle() {
        mToggleState = !mToggleState;
        if(mToggleState) {
            mOffToggle.setVisibility(GONE);
            mOnToggle.setVisibility(VISIBLE);
        } else {
            mOffToggle.setVisibility(VISIBLE);
            mOnToggle.setVisibility(GONE);
        }
        invalidate();
        requestLayout();
    }

    /**
     * Sets the state directly, so passing the current value leaves the views as they are.
     */
    public void setToggle(boolean toggleState) {
        mToggleState = toggleState;
        if(mToggleState) {
            mOffToggle.setVisibility(GONE);
            mOnToggle.setVisibility(VISIBLE);
        } else {
            mOffToggle.setVisibility(VISIBLE);
            mOnToggle.setVisibility(GONE);
        }
        invalidate();
        requestLayout();
    }

    public boolean isOn() {
        return mToggleState;
    }
}
