/*
 * A settings row view that inflates an option layout into itself and shows a title, an optional
 * title icon, and either option text with an arrow or a seek bar. The attribute constructors read
 * five values from the OptionsView styleable into fields. initView, which each constructor runs
 * last, binds the child views and uses those fields to pick visibility and text. The chainable
 * setters then update both a stored string and its TextView, and the remaining methods hand
 * callers the icon and seek bar.
 */
package com.alvefen.wakeup.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvefen.wakeup.R;

public class OptionsView extends PercentRelativeLayout {

    @Bind(R.id.optionTitleTextView)
    TextView mOptionTitleTextView;
    @Bind(R.id.optionTextView)
    TextView mOptionTextView;
    @Bind(R.id.arrow)
    ImageView mArrow;
    @Bind(R.id.optionTitleTextIcon)
    ImageView mOptionTitleTextIcon;
    @Bind(R.id.seekbar)
    SeekBar mSeekBar;
    @Bind(R.id.optionLayout)
    PercentRelativeLayout mOptionLayout;

    /**
     * The one-argument constructor keeps these empty strings and selection type 0. In the
     * attribute constructors getString returns null for an unset attribute, which initView then
     * skips.
     */
    private String mOptionTitleText = "";
    private String mOptionText = "";
    private boolean mShowSelectionIcon;
    private boolean mShowOptionTitleTextIcon;
    private int mSelectionType;

    public OptionsView(Context context) {
        super(context);
        initView();
    }

    public OptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indexes follow the order used here: 0 selection icon flag, 1 title icon flag, 2
        // selection type, 3 title text, 4 option text.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.OptionsView,
                0, 0
        );
        try {
            mShowSelectionIcon = a.getBoolean(0, false);
            mShowOptionTitleTextIcon = a.getBoolean(1, false);
            mSelectionType = a.getInteger(2, 0);
            mOptionTitleText = a.getString(3);
            mOptionText = a.getString(4);
        } finally {
            a.recycle();
        }
        initView();
    }

    public OptionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.OptionsView,
                0, 0
        );
        // Performs the same five reads as the two-argument constructor; their order changes
        // nothing.
        try {
            mShowOptionTitleTextIcon = a.getBoolean(1, false);
            mShowSelectionIcon = a.getBoolean(0, false);
            mSelectionType = a.getInteger(2, 0);
            mOptionTitleText = a.getString(3);
            mOptionText = a.getString(4);
        } finally {
            a.recycle();
        }
        initView();
    }

    public String getOptionTitleText() {
        return mOptionTitleText;
    }

    /**
     * Returns this so calls chain, as in setOptionTitleText(a).setOptionText(b); the TextView is
     * already bound because every constructor runs initView.
     */
    public OptionsView setOptionTitleText(String mOptionTitleText) {
        this.mOptionTitleText = mOptionTitleText;
        mOptionTitleTextView.setText(mOptionTitleText);
        invalidate();
        requestLayout();
        return this;
    }

    public String getOptionText() {
        return mOptionText;
    }

    public OptionsView setOptionText(String mOptionText) {
        this.mOptionText = mOptionText;
        mOptionTextView.setText(mOptionText);
        invalidate();
        requestLayout();
        return this;
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_alarm_option, null);
        addView(v);
        ButterKnife.bind(this);

        // 0-2 show text with arrow, 3 shows the seek bar
        switch (mSelectionType) {
            case 0:
                mSeekBar.setVisibility(GONE);
                mOptionTextView.setVisibility(VISIBLE);
                mArrow.setVisibility(VISIBLE);
                break;
            case 1:
                mSeekBar.setVisibility(GONE);
                mOptionTextView.setVisibility(VISIBLE);
                mArrow.setVisibility(VISIBLE);
                break;
            case 2:
                mSeekBar.setVisibility(GONE);
                mOptionTextView.setVisibility(VISIBLE);
                mArrow.setVisibility(VISIBLE);
                break;
            case 3:
                mSeekBar.setVisibility(VISIBLE);
                mOptionTextView.setVisibility(GONE);
                mArrow.setVisibility(GONE);
                break;
            // Any other selection type changes no visibility, leaving whatever the inflated layout
            // declares.
            default:break;
        }

        // INVISIBLE rather than GONE keeps the icon's space in the layout whether or not it shows.
        if (mShowOptionTitleTextIcon) {
            mOptionTitleTextIcon.setVisibility(VISIBLE);
        } else {
            mOptionTitleTextIcon.setVisibility(INVISIBLE);
        }

        if (mOptionTitleText != null) {
            mOptionTitleTextView.setText(mOptionTitleText);
        }
        if (mOptionText != null) {
            mOptionTextView.setText(mOptionText);
        }
        invalidate();
        requestLayout();
    }

    /**
     * These hand straight through to the bound views, so they work any time after construction;
     * the image setter takes a drawable resource id.
     */
    public void setShowOptionTitleTextIconClickListener(OnClickListener clickListener) {
        mOptionTitleTextIcon.setOnClickListener(clickListener);
    }

    public void setShowOptionTitleTextIconImage(int res) {
        mOptionTitleTextIcon.setImageResource(res);
    }

    public void setSeekBarListener(SeekBar.OnSeekBarChangeListener seekBarListener) {
        mSeekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    /**
     * Exposes the seek bar itself so callers can set its range or progress; initView shows it only
     * for selection type 3.
     */
    public SeekBar getSeekBar() {
        return mSeekBar;
    }

}
