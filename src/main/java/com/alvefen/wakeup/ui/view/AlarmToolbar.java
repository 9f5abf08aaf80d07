/*
 * A toolbar view that inflates a fixed layout into itself, binds its title text, left text and
 * plus icon, and fills them from XML attributes read at construction. The attribute values are
 * stored in fields first because initView, which runs last in every constructor, can apply them
 * only once the child views exist. No method shown changes them afterward.
 */
package com.alvefen.wakeup.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvefen.wakeup.R;

public class AlarmToolbar extends PercentRelativeLayout {

    @Bind(R.id.titleTextView)
    TextView mTitleTextView;
    @Bind(R.id.leftTextView)
    TextView mLeftTextView;
    @Bind(R.id.plusIcon)
    ImageView mPlusIcon;

    /**
     * The one-argument constructor keeps these defaults. The attribute constructors replace them
     * with getString results, which are null when an attribute is unset, hence the null checks in
     * initView.
     */
    private String mCenterText = "";
    private String mLeftText = "";
    private boolean mShowAddIcon;

    public AlarmToolbar(Context context) {
        super(context);
        initView();
    }

    public AlarmToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Indexes 0, 1 and 2 are positions in the AlarmToolbar styleable, read as center text,
        // left text and the icon flag; the flag defaults to false, so the icon stays invisible.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AlarmToolbar,
                0, 0
        );
        try {
            mCenterText = a.getString(0);
            mLeftText = a.getString(1);
            mShowAddIcon = a.getBoolean(2, false);
        } finally {
            // Recycling in finally releases the TypedArray even if a read throws; the values are
            // already copied into fields by then.
            a.recycle();
        }
        initView();
    }

    public AlarmToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AlarmToolbar,
                defStyleAttr, 0
        );
        try {
            mCenterText = a.getString(0);
            mLeftText = a.getString(1);
            mShowAddIcon = a.getBoolean(2, false);
        } finally {
            a.recycle();
        }
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent and then adding the root makes it a child of this view.
        // Binding must follow addView, since the bound ids live inside that child.
        View v = inflater.inflate(R.layout.layout_alarm_toolbar, null);
        addView(v);
        ButterKnife.bind(this);

        if(mCenterText != null)
            mTitleTextView.setText(mCenterText);
        if(mLeftText != null)
            mLeftTextView.setText(mLeftText);
        if(mShowAddIcon) {
            mPlusIcon.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            mPlusIcon.setVisibility(INVISIBLE);
        }
    }
}
