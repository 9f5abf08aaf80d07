/*
 * Shows snooze interval choices and, on confirm, posts the adapter's chosen interval as a sticky
 * SnoozeIntervalSelectedEvent before dismissing. It takes no arguments. onCreateView inflates the
 * options layout shared with the repeat and sound dialogs and sets the title. onActivityCreated
 * then creates the SnoozeAdapter that the confirm handler reads, so the adapter exists only after
 * that callback.
 */
package com.alvefen.wakeup.ui.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvefen.wakeup.R;
import com.alvefen.wakeup.event.SnoozeIntervalSelectedEvent;
import com.alvefen.wakeup.ui.adapter.SnoozeAdapter;
import com.alvefen.wakeup.ui.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog that provides a view to choose different snooze interval time.
 */
public class SnoozeDialogFragment extends BaseDialogFragment {

    /**
     * Cancel dismisses without posting. Confirm posts sticky, so a subscriber that registers after
     * the dialog closes still gets the interval.
     */
    @OnClick({R.id.cancelButton, R.id.confirmButton})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cancelButton:
                dismiss();
                break;
            case R.id.confirmButton:
                EventBus.getDefault().postSticky(new SnoozeIntervalSelectedEvent(adapter.getSnoozeInterval()));
                dismiss();
                break;
        }
    }

    private SnoozeAdapter adapter;

    public static SnoozeDialogFragment newInstance() {
        SnoozeDialogFragment fragment = new SnoozeDialogFragment();

        return fragment;
    }

    public SnoozeDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_repeat_sound_snooze_options, container, false);

        // Binding through the base binder supplies the titleTextView and mRecyclerView used below
        // and in onActivityCreated.
        ButterKnife.bind(this, view);

        titleTextView.setText(R.string.snooze_dialog_title);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SnoozeAdapter(createSnoozeOptionList());
        mRecyclerView.setAdapter(adapter);
        // A one-column vertical grid, so the options appear as a single list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Six rows in display order: 2, 5, 10, 15 and 30 minutes, then never. Only the 2-minute row
     * has its last flag set, and the first two flags are false for every row.
     */
    private List<RepeatSoundSnoozeOption> createSnoozeOptionList() {
        List<RepeatSoundSnoozeOption> repeatSoundSnoozeOptionList = new ArrayList<>();

        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.snooze_2_minutes_text), false, false, true));
        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.snooze_5_minutes_text), false, false, false));
        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.snooze_10_minutes_text), false, false, false));
        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.snooze_15_minutes_text), false, false, false));
        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.snooze_30_minutes_text), false, false, false));
        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.snooze_never_text), false, false, false));

        return repeatSoundSnoozeOptionList;
    }
}
