/*
 * Shows the stored alarms as a RecyclerView list, each row giving the time, AM or PM, the repeat
 * days and an on/off switch. The list is sorted when the adapter is built and whenever refresh
 * reloads it. Row taps go through ViewHolder.onClick: the switch saves the alarm and reschedules
 * it when turned on, while the row and delete icon post events for other code to handle. The inner
 * ViewHolder reads the adapter's current mAlarms at click time, so it sees a list replaced by
 * refresh.
 */
package com.alvefen.wakeup.ui.adapter;

import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvefen.wakeup.R;
import com.alvefen.wakeup.alarm.Alarm;
import com.alvefen.wakeup.alarm.AlarmManager;
import com.alvefen.wakeup.alarm.AlarmRepeatInterval;
import com.alvefen.wakeup.application.BaseApplication;
import com.alvefen.wakeup.event.DeleteAlarmPromptEvent;
import com.alvefen.wakeup.event.EditAlarmEvent;
import com.alvefen.wakeup.event.RefreshAlarmListEvent;
import com.alvefen.wakeup.ui.view.CustomToggleSwitch;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.ViewHolder> {

    private List<Alarm> mAlarms;

    /**
     * Sorts the passed list in place, so the caller's list is reordered too.
     */
    public AlarmAdapter(List<Alarm> alarms) {
        mAlarms = alarms;
        Collections.sort(mAlarms);
    }

    @Override
    public AlarmAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView adds the row itself.
        View alarmView = inflater.inflate(R.layout.layout_alarm_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(alarmView);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @Bind(R.id.timeTextView)
        public TextView timeTextView;
        @Bind(R.id.amPmTextView)
        public TextView amPmTextView;
        @Bind(R.id.frequencyTextView)
        public TextView frequencyTextView;
        @Bind(R.id.toggleLayout)
        public PercentRelativeLayout toggleLayout;
        @Bind(R.id.toggleSwitch)
        public CustomToggleSwitch toggleSwitch;
        @Bind(R.id.alarmItemLayout)
        public PercentRelativeLayout alarmItemLayout;

        @Bind(R.id.deleteImageView)
        public ImageView deleteImageView;

        public ViewHolder(View itemView) {
            super(itemView);

            // Binding has to come first, since the view fields are null until it runs.
            ButterKnife.bind(this, itemView);

            toggleLayout.setOnClickListener(this);
            alarmItemLayout.setOnClickListener(this);
            deleteImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The layout position is used as an index into mAlarms, which holds only while the
            // list matches what is shown.
            int position = getLayoutPosition();

            switch (v.getId()) {
                case R.id.toggleLayout:
                    toggleSwitch.toggle();
                    // The state is read after toggle(), so the saved value is the switch's new
                    // state.
                    mAlarms.get(position).setAlarmOn(toggleSwitch.isOn());
                    mAlarms.get(position).save();
                    // Switched on, it is scheduled again; switched off, it no longer rings.
                    if (toggleSwitch.isOn()) {
                        AlarmManager.getInstance(v.getContext()).scheduleAlarm(mAlarms.get(position));
                    }
                    // Posted in both cases so the shown list is reloaded.
                    EventBus.getDefault().post(new RefreshAlarmListEvent());
                    break;
                case R.id.alarmItemLayout:
                    EventBus.getDefault().post(new EditAlarmEvent(mAlarms.get(position)));
                    break;
                case R.id.deleteImageView:
                    EventBus.getDefault().post(new DeleteAlarmPromptEvent(mAlarms.get(position)));
                    break;
            }


        }
    }

    @Override
    public void onBindViewHolder(AlarmAdapter.ViewHolder holder, int position) {
        Alarm alarm = mAlarms.get(position);
        TextView timeTextView = holder.timeTextView;
        TextView amPmTextView = holder.amPmTextView;
        TextView frequencyTextView = holder.frequencyTextView;
        CustomToggleSwitch aSwitch = holder.toggleSwitch;

        // "hh" is a 12-hour clock, so 13:05 shows as "01:05" with "PM" beside it; only the first
        // calendar event is shown.
        SimpleDateFormat dateformatter = new SimpleDateFormat("hh:mm");

        timeTextView.setText(dateformatter.format(alarm.getCalendarEvents().get(0).getCalendar().getTime()));
        String amPm = (alarm.getCalendarEvents().get(0).getCalendar().get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
        amPmTextView.setText(amPm);
        aSwitch.setToggle(alarm.isAlarmOn());

        String frequencyText = "";

        // Day values are joined with commas in list order, so MONDAY then FRIDAY gives the two
        // abbreviations with a comma between. NOREPEAT, EVERY_DAY, WEEKDAYS or WEEKENDS sets its
        // own text and returns at once, dropping any days gathered before it. With no intervals,
        // the text view is left as it was, so a reused row keeps its earlier text.
        for (int i = 0; i < alarm.getAlarmRepeatIntervals().size(); i++) {
            AlarmRepeatInterval repeatInterval = alarm.getAlarmRepeatIntervals().get(i);

            switch (repeatInterval) {
                case NOREPEAT:
                    frequencyTextView.setText(BaseApplication.getContext().getString(R.string.no_repeat_text));
                    return;
                case EVERY_DAY:
                    frequencyTextView.setText(BaseApplication.getContext().getString(R.string.every_day_text));
                    return;
                case WEEKDAYS:
                    frequencyTextView.setText(BaseApplication.getContext().getString(R.string.weekdays_text));
                    return;
                case WEEKENDS:
                    frequencyTextView.setText(BaseApplication.getContext().getString(R.string.weekend_text));
                    return;
                case SUNDAY:
                    frequencyText = frequencyText + BaseApplication.getContext().getString(R.string.sunday_abbr_text);
                    break;
                case MONDAY:
                    frequencyText = frequencyText + BaseApplication.getContext().getString(R.string.monday_abbr_text);
                    break;
                case TUESDAY:
                    frequencyText = frequencyText + BaseApplication.getContext().getString(R.string.tuesday_abbr_text);
                    break;
                case WEDNESDAY:
                    frequencyText = frequencyText + BaseApplication.getContext().getString(R.string.wednesday_abbr_text);
                    break;
                case THURSDAY:
                    frequencyText = frequencyText + BaseApplication.getContext().getString(R.string.thursday_abbr_text);
                    break;
                case FRIDAY:
                    frequencyText = frequencyText + BaseApplication.getContext().getString(R.string.friday_abbr_text);
                    break;
                case SATURDAY:
                    frequencyText = frequencyText + BaseApplication.getContext().getString(R.string.saturday_abbr_text);
                    break;
            }

            // No comma after the last entry.
            if(i != (alarm.getAlarmRepeatIntervals().size() - 1)) {
                frequencyText = frequencyText + ",";
            }

            // Set on each pass, so after the loop it shows the full joined text.
            frequencyTextView.setText(frequencyText);
        }
    }

    @Override
    public int getItemCount() {
        return mAlarms.size();
    }

    /**
     * Replaces the list with every stored Alarm, sorts it and redraws all rows.
     */
    public void refresh() {
        mAlarms = Alarm.listAll(Alarm.class);
        Collections.sort(mAlarms);
        notifyDataSetChanged();
    }

}
