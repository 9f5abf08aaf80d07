/*
 * Drives a checkable list of alarm repeat choices in which rows 0 to 3 are summary choices (no
 * repeat, every day, weekdays, weekends) and rows 4 to 10 are single days, Sunday to Saturday. A
 * click reaches ViewHolder.onClick, which changes the selected and checked flags of the shared
 * option objects through toggleOn, toggleOff and toggleOption and then redraws every row.
 * onBindViewHolder turns those flags into check marks and background colours. Clicking a summary
 * row sets the matching days, while clicking a day works out which summary row, if any, fits the
 * new set of days. getCalendarList and getAlarmRepeatIntervals later read the same flags, and
 * every index-based helper assumes the list holds at least 11 options.
 */
package com.alvefen.wakeup.ui.adapter;

import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvefen.wakeup.R;
import com.alvefen.wakeup.alarm.AlarmRepeatInterval;
import com.alvefen.wakeup.alarm.CalendarEvent;
import com.alvefen.wakeup.ui.dialog.RepeatSoundSnoozeOption;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class RepeatAdapter extends RecyclerView.Adapter<RepeatAdapter.ViewHolder>
{
    /**
     * Held by reference, not copied, so every toggle changes the caller's own option objects.
     */
    private List<RepeatSoundSnoozeOption> mRepeatSoundSnoozeOptions;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        @Bind(R.id.repeatOptionTextView)
        public CheckedTextView checkedTextView;

        @Bind(R.id.repeatOptionLayout)
        public PercentRelativeLayout repeatOptionLayout;

        public ViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
            // The holder listens on the whole row view, so a tap anywhere in the row runs onClick.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // The layout position is used directly as an index into the option list, with the
            // fixed layout of 0 to 3 as summary rows and 4 to 10 as days.
            int position = getLayoutPosition();
            switch (position)
            {
                // No repeat: row 0 becomes the only selected summary row and all seven days are
                // cleared.
                case 0:
                    toggleOnNoRepeatOption();
                    toggleOffEveryDay();
                    break;
                // Every day: all seven days are set, so no day needs clearing.
                case 1:
                    toggleOnEveryDayOption();
                    toggleOnEveryDay();
                    break;
                // Weekdays: Monday to Friday (rows 5 to 9) are set and Sunday and Saturday (rows 4
                // and 10) are cleared.
                case 2:
                    toggleOnWeekdaysOption();
                    toggleOnWeekdays();
                    toggleOffWeekends();
                    break;
                // Weekends: the mirror of case 2, with rows 4 and 10 set and rows 5 to 9 cleared.
                case 3:
                    toggleOnWeekendsOption();
                    toggleOnWeekends();
                    toggleOffWeekdays();
                    break;
                // A day row: flip it, then choose the summary row that matches the resulting days.
                // Example: with weekdays chosen, tapping Saturday (row 10) leaves rows 5 to 10
                // checked. That fails all four tests, so every summary row is cleared.
                default:
                    toggleOption(position);
                    if (checkNoRepeatSelected())
                        toggleOnNoRepeatOption();
                    else if (checkEveryDaySelected())
                        toggleOnEveryDayOption();
                    else if (checkWeekdaysSelected())
                        toggleOnWeekdaysOption();
                    else if (checkWeekendsSelected())
                        toggleOnWeekendsOption();
                    else
                        toggleOffAllOptions();
                    break;
            }
            // One click can change up to 11 rows (case 1 touches rows 0 to 10), so the whole list
            // is rebound rather than only the tapped row.
            notifyDataSetChanged();
        }
    }

    public RepeatAdapter(List<RepeatSoundSnoozeOption> repeatOptions)
    {
        mRepeatSoundSnoozeOptions = repeatOptions;
    }

    @Override
    public RepeatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflate the custom layout
        View repeatOptionView = inflater.inflate(R.layout.layout_repeat_sound_snooze_item, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(repeatOptionView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RepeatAdapter.ViewHolder holder, int position)
    {
        // Get the data model based on position
        RepeatSoundSnoozeOption repeatSoundSnoozeOption = mRepeatSoundSnoozeOptions.get(position);

        // Set item views based on your views and data model
        CheckedTextView checkedTextView = holder.checkedTextView;
        PercentRelativeLayout repeatOptionLayout = holder.repeatOptionLayout;

        // Set text
        checkedTextView.setText(repeatSoundSnoozeOption.getOptionName());

        // Set as checked if configured
        if (repeatSoundSnoozeOption.isCheckable())
        {
            // A recycled row may have had its check mark removed, so the layout's one is set again.
            TypedValue checkMark = new TypedValue();
            checkedTextView.getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, checkMark, true);
            checkedTextView.setCheckMarkDrawable(checkMark.resourceId);
            if (repeatSoundSnoozeOption.isChecked())
                checkedTextView.setChecked(true);
            else
                checkedTextView.setChecked(false);
        }
        else
        {
            // A row that can't be checked shows no check mark; the checkable branch above puts one
            // back if this holder is later reused for a checkable row.
            checkedTextView.setCheckMarkDrawable(null);
        }

        // Set background color in differentiate selected
        if (repeatSoundSnoozeOption.isSelected())
            repeatOptionLayout.setBackgroundResource(R.color.colorOptionSelectedBackground);
        else
            repeatOptionLayout.setBackgroundResource(R.color.colorOptionBackground);
    }

    @Override
    public int getItemCount()
    {
        return mRepeatSoundSnoozeOptions.size();
    }

    /**
     * Flips one row: the selection always, and the check only for a checkable row. Unlike toggleOn
     * and toggleOff, the result depends on the current state, so two calls restore the row.
     */
    private void toggleOption(int position)
    {
        if (mRepeatSoundSnoozeOptions.get(position).isSelected())
            mRepeatSoundSnoozeOptions.get(position).setSelected(false);
        else
            mRepeatSoundSnoozeOptions.get(position).setSelected(true);

        if (mRepeatSoundSnoozeOptions.get(position).isCheckable())
        {
            if (mRepeatSoundSnoozeOptions.get(position).isChecked())
                mRepeatSoundSnoozeOptions.get(position).setChecked(false);
            else
                mRepeatSoundSnoozeOptions.get(position).setChecked(true);
        }
    }

    /**
     * This and the other three summary helpers each leave exactly one of rows 0 to 3 selected and
     * do not touch the day rows.
     */
    private void toggleOnNoRepeatOption()
    {
        toggleOn(0);
        toggleOff(1);
        toggleOff(2);
        toggleOff(3);
    }

    private void toggleOnEveryDayOption()
    {
        toggleOff(0);
        toggleOn(1);
        toggleOff(2);
        toggleOff(3);
    }

    /**
     * Rows 4 to 10, Sunday to Saturday; the bound 11 is exclusive.
     */
    private void toggleOnEveryDay()
    {
        for (int i = 4; i < 11; i++)
            toggleOn(i);
    }

    private void toggleOffEveryDay()
    {
        for (int i = 4; i < 11; i++)
            toggleOff(i);
    }

    private void toggleOnWeekdaysOption()
    {
        toggleOff(0);
        toggleOff(1);
        toggleOn(2);
        toggleOff(3);
    }

    /**
     * Rows 5 to 9, Monday to Friday.
     */
    private void toggleOnWeekdays()
    {
        for (int i = 5; i < 10; i++)
            toggleOn(i);
    }

    private void toggleOffWeekdays()
    {
        for (int i = 5; i < 10; i++)
            toggleOff(i);
    }

    private void toggleOnWeekendsOption()
    {
        toggleOff(0);
        toggleOff(1);
        toggleOff(2);
        toggleOn(3);
    }

    /**
     * Rows 4 and 10, Sunday and Saturday.
     */
    private void toggleOnWeekends()
    {
        toggleOn(4);
        toggleOn(10);
    }

    private void toggleOffWeekends()
    {
        toggleOff(4);
        toggleOff(10);
    }

    /**
     * Used when the set of days matches no summary choice, so none of rows 0 to 3 stays
     * highlighted.
     */
    private void toggleOffAllOptions()
    {
        toggleOff(0);
        toggleOff(1);
        toggleOff(2);
        toggleOff(3);
    }

    /**
     * True only when none of the seven day rows is checked; it returns false at the first checked
     * day.
     */
    private boolean checkNoRepeatSelected()
    {
        boolean globalResult;
        for (int i = 4; i < 11; i++)
        {
            if (mRepeatSoundSnoozeOptions.get(i).isChecked())
            {
                globalResult = false;
                return globalResult;
            }
        }
        globalResult = true;
        return globalResult;
    }

    /**
     * True only when all seven day rows are checked.
     */
    private boolean checkEveryDaySelected()
    {
        boolean globalResult;
        for (int i = 4; i < 11; i++)
        {
            if (!mRepeatSoundSnoozeOptions.get(i).isChecked())
            {
                globalResult = false;
                return globalResult;
            }
        }
        globalResult = true;
        return globalResult;
    }

    /**
     * True only for exactly Monday to Friday: rows 5 to 9 checked and rows 4 and 10 both
     * unchecked.
     */
    private boolean checkWeekdaysSelected()
    {
        boolean globalResult;
        for (int i = 5; i < 10; i++)
        {
            if (!mRepeatSoundSnoozeOptions.get(i).isChecked())
            {
                globalResult = false;
                return globalResult;
            }
        }
        if (!mRepeatSoundSnoozeOptions.get(4).isChecked() && !mRepeatSoundSnoozeOptions.get(10).isChecked())
            globalResult = true;
        else
            globalResult = false;
        return globalResult;
    }

    /**
     * True only for exactly Sunday and Saturday: rows 5 to 9 unchecked and rows 4 and 10 both
     * checked.
     */
    private boolean checkWeekendsSelected()
    {
        boolean globalResult;
        for (int i = 5; i < 10; i++)
        {
            if (mRepeatSoundSnoozeOptions.get(i).isChecked())
            {
                globalResult = false;
                return globalResult;
            }
        }
        if (mRepeatSoundSnoozeOptions.get(4).isChecked() && mRepeatSoundSnoozeOptions.get(10).isChecked())
            globalResult = true;
        else
            globalResult = false;
        return globalResult;
    }

    /**
     * Leaves the row deselected and, if it is checkable, unchecked, whatever it held before, so
     * repeated calls change nothing.
     */
    private void toggleOff(int position)
    {
        if (mRepeatSoundSnoozeOptions.get(position).isSelected())
            mRepeatSoundSnoozeOptions.get(position).setSelected(false);

        if (mRepeatSoundSnoozeOptions.get(position).isCheckable())
            if (mRepeatSoundSnoozeOptions.get(position).isChecked())
                mRepeatSoundSnoozeOptions.get(position).setChecked(false);
    }

    /**
     * Leaves the row selected and, if it is checkable, checked, whatever it held before, so
     * repeated calls change nothing.
     */
    private void toggleOn(int position)
    {
        if (!mRepeatSoundSnoozeOptions.get(position).isSelected())
            mRepeatSoundSnoozeOptions.get(position).setSelected(true);

        if (mRepeatSoundSnoozeOptions.get(position).isCheckable())
            if (!mRepeatSoundSnoozeOptions.get(position).isChecked())
                mRepeatSoundSnoozeOptions.get(position).setChecked(true);
    }

    /**
     * Gives each event a fresh random UUID as its id. If row 0 is selected, the result is one
     * event at the current moment, taken from Calendar.getInstance() and not from
     * originalCalendar. Otherwise each checked day yields one event, and if no day is checked the
     * list is empty.
     */
    public List<CalendarEvent> getCalendarList(Calendar originalCalendar)
    {
        List<CalendarEvent> calendarEvents = new ArrayList<CalendarEvent>();
        if (mRepeatSoundSnoozeOptions.get(0).isSelected())
        {
            Calendar selectedCalendar = Calendar.getInstance();
            CalendarEvent calendarEvent = new CalendarEvent();
            calendarEvent.setCalendar(selectedCalendar);
            calendarEvent.setId(UUID.randomUUID().toString());
            calendarEvents.add(calendarEvent);
        }
        else
        {
            // Options 4..10 are the days Sunday..Saturday
            for (int i = 4; i < 11; i++)
            {
                if (mRepeatSoundSnoozeOptions.get(i).isChecked())
                {
                    CalendarEvent calendarEvent = new CalendarEvent();
                    // The clone keeps originalCalendar itself unchanged, so every checked day is
                    // measured from the same starting date, and adding whole days keeps the time
                    // of day.
                    Calendar selectedCalendar = (Calendar)originalCalendar.clone();
                    int currentDay = selectedCalendar.get(Calendar.DAY_OF_WEEK);
                    // Row i stands for Calendar weekday i - 3, because Calendar.SUNDAY is 1 and
                    // Calendar.SATURDAY is 7; row 4 gives 1. A date already on that weekday is
                    // kept, not moved a week ahead.
                    if (selectedCalendar.get(Calendar.DAY_OF_WEEK) != i - 3)
                    {
                        // Each case passes i - 3 as the target weekday. Example: if
                        // originalCalendar falls on a Friday (6) and row 5 (Monday, 2) is checked,
                        // 3 days are added.
                        switch (i)
                        {
                            case 4:
                                selectedCalendar.add(Calendar.DAY_OF_MONTH, getCountToNextDay(currentDay, 1));
                                break;
                            case 5:
                                selectedCalendar.add(Calendar.DAY_OF_MONTH, getCountToNextDay(currentDay, 2));
                                break;
                            case 6:
                                selectedCalendar.add(Calendar.DAY_OF_MONTH, getCountToNextDay(currentDay, 3));
                                break;
                            case 7:
                                selectedCalendar.add(Calendar.DAY_OF_MONTH, getCountToNextDay(currentDay, 4));
                                break;
                            case 8:
                                selectedCalendar.add(Calendar.DAY_OF_MONTH, getCountToNextDay(currentDay, 5));
                                break;
                            case 9:
                                selectedCalendar.add(Calendar.DAY_OF_MONTH, getCountToNextDay(currentDay, 6));
                                break;
                            case 10:
                                selectedCalendar.add(Calendar.DAY_OF_MONTH, getCountToNextDay(currentDay, 7));
                                break;
                            default:
                                break;
                        }
                    }
                    calendarEvent.setCalendar(selectedCalendar);
                    calendarEvent.setId(UUID.randomUUID().toString());
                    calendarEvents.add(calendarEvent);
                }
            }
        }
        return calendarEvents;
    }

    /**
     * Walks rows 0 to 10 in order. A selected row 0, 1 or 2 returns a one-value list at once, so
     * day rows are not reported for those choices. Row 3 does not return, so selected days are
     * added after it: after a weekends click, rows 3, 4 and 10 are selected and the result is
     * WEEKENDS, SUNDAY, SATURDAY. With no summary row selected, only the selected days are listed,
     * from Sunday to Saturday.
     */
    public List<AlarmRepeatInterval> getAlarmRepeatIntervals()
    {
        List<AlarmRepeatInterval> alarmRepeatIntervals = new ArrayList<AlarmRepeatInterval>();
        for (int i = 0; i < 11; i++) {
            if (mRepeatSoundSnoozeOptions.get(i).isSelected()) {
                switch (i) {
                    case 0:
                        alarmRepeatIntervals.add(AlarmRepeatInterval.NOREPEAT);
                        return alarmRepeatIntervals;
                    case 1:
                        alarmRepeatIntervals.add(AlarmRepeatInterval.EVERY_DAY);
                        return alarmRepeatIntervals;
                    case 2:
                        alarmRepeatIntervals.add(AlarmRepeatInterval.WEEKDAYS);
                        return alarmRepeatIntervals;
                    case 3:
                        alarmRepeatIntervals.add(AlarmRepeatInterval.WEEKENDS);
                        break;
                    case 4:
                        alarmRepeatIntervals.add(AlarmRepeatInterval.SUNDAY);
                        break;
                    case 5:
                        alarmRepeatIntervals.add(AlarmRepeatInterval.MONDAY);
                        break;
                    case 6:
                        alarmRepeatIntervals.add(AlarmRepeatInterval.TUESDAY);
                        break;
                    case 7:
                        alarmRepeatIntervals.add(AlarmRepeatInterval.WEDNESDAY);
                        break;
                    case 8:
                        alarmRepeatIntervals.add(AlarmRepeatInterval.THURSDAY);
                        break;
                    case 9:
                        alarmRepeatIntervals.add(AlarmRepeatInterval.FRIDAY);
                        break;
                    case 10:
                        alarmRepeatIntervals.add(AlarmRepeatInterval.SATURDAY);
                        break;
                    default:
                        break;
                }
            }
        }
        return alarmRepeatIntervals;
    }

    /**
     * Counts days forward from currentDay to nextDay, both as Calendar weekday values 1 to 7,
     * stepping past Saturday back to Sunday. Equal days give 0; otherwise the result is 1 to 6.
     * Example: Friday (6) to Monday (2): 6 steps to 7 for 1 day, 7 wraps and steps to 1 for 2
     * days, then to 2 for 3 days, so 3 is returned.
     */
    private int getCountToNextDay(int currentDay, int nextDay)
    {
        int days = 0;
        int crp = currentDay;
        while (currentDay != nextDay && crp != nextDay)
        {
            // Wrap from Saturday back around so the increment lands on Sunday
            if (crp == Calendar.SATURDAY)
                crp = 0;
            crp++;
            days++;
        }

        return days;
    }
}
