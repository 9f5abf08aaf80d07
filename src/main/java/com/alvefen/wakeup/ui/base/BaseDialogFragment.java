package com.alvefen.wakeup.ui.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

/**
 * Base of the option dialogs (layout_repeat_sound_snooze_options): a title over a list of options.
 */
public class BaseDialogFragment extends DialogFragment {

    protected TextView titleTextView;

    protected RecyclerView mRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }
}
