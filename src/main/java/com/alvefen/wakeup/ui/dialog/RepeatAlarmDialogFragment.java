/*
 * Shows repeat choices for an alarm and, on confirm, posts them as a sticky
 * RepeatAlarmDaysSelectedEvent carrying a new Alarm. newInstance stores the given Calendar as a
 * Gson JSON string in the arguments, and onCreate parses it back. onCreateView inflates the shared
 * options layout and binds the views. onActivityCreated then builds the RepeatAdapter that the
 * confirm handler reads, so the adapter exists only after that callback.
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
import com.alvefen.wakeup.alarm.Alarm;
import com.alvefen.wakeup.alarm.AlarmRepeatInterval;
import com.alvefen.wakeup.event.RepeatAlarmDaysSelectedEvent;
import com.alvefen.wakeup.ui.adapter.RepeatAdapter;
import com.alvefen.wakeup.ui.base.BaseDialogFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog that provides a view to choose different alarm repeat flags.
 */
public class RepeatAlarmDialogFragment extends BaseDialogFragment {

    /**
     * Cancel closes without posting anything. Confirm copies the adapter's intervals into a fresh
     * list and asks the adapter for calendar events based on the stored calendar. It posts the
     * result sticky, so a subscriber that registers later still receives it.
     */
    @OnClick({R.id.cancelButton, R.id.confirmButton})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.cancelButton:
                dismiss();
                break;
            case R.id.confirmButton:
                Alarm alarm = new Alarm();
                List<AlarmRepeatInterval> alarmRepeatIntervals = new ArrayList<>();
                alarmRepeatIntervals.addAll(adapter.getAlarmRepeatIntervals());
                alarm.setAlarmRepeatIntervals(alarmRepeatIntervals);
                alarm.setCalendarEvents(adapter.getCalendarList(mCalendar));
                EventBus.getDefault().postSticky(new RepeatAlarmDaysSelectedEvent(alarm));
                dismiss();
                break;
        }
    }

    private static final String ARG_PARAM1 = "param1";
    /**
     * Calendar parsed from the arguments; null when no argument string was stored.
     */
    private Calendar mCalendar;
    private RepeatAdapter adapter;

    public static RepeatAlarmDialogFragment newInstance(Calendar calendar) {
        RepeatAlarmDialogFragment fragment = new RepeatAlarmDialogFragment();
        Bundle args = new Bundle();
        // The JSON is stored with putSerializable and read back with getString; both work because
        // the value is a String.
        args.putSerializable(ARG_PARAM1, new Gson().toJson(calendar));
        fragment.setArguments(args);
        return fragment;
    }

    public RepeatAlarmDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Gson rebuilds the Calendar from its JSON; a missing string leaves mCalendar null.
            mCalendar = getArguments().getString(ARG_PARAM1) != null ? new Gson().fromJson(getArguments().getString(ARG_PARAM1), Calendar.class) : null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_repeat_sound_snooze_options, container, false);

        // Binding fills titleTextView and mRecyclerView through the base binder, so it must come
        // before setText.
        ButterKnife.bind(this, view);

        titleTextView.setText(R.string.repeat_dialog_title);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new RepeatAdapter(createRepeatOptionList());
        mRecyclerView.setAdapter(adapter);
        // A one-column vertical grid, which lays the options out as a single list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Builds eleven rows in display order: no repeat, every day, weekdays, weekend, then Sunday
     * through Saturday. Only the first row has its last two flags set, and only the seven
     * single-day rows have the first flag set.
     */
    private List<RepeatSoundSnoozeOption> createRepeatOptionList() {
        List<RepeatSoundSnoozeOption> repeatSoundSnoozeOptionList = new ArrayList<>();

        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.no_repeat_text), false, true, true));

        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.every_day_text), false, false, false));
        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.weekdays_text), false, false, false));
        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.weekend_text), false, false, false));
        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.sunday_text), true, false, false));
        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.monday_text), true, false, false));
        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.tuesday_text), true, false, false));
        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.wednesday_text), true, false, false));
        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.thursday_text), true, false, false));
        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.friday_text), true, false, false));
        repeatSoundSnoozeOptionList.add(new RepeatSoundSnoozeOption(getString(R.string.saturday_text), true, false, false));

        return repeatSoundSnoozeOptionList;
    }
}
