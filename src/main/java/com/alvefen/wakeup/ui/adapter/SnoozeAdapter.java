/*
 * Shows the snooze choices as a single-choice list backed by a shared option list. A click in
 * ViewHolder.onClick selects the tapped row, deselects every other row and redraws all rows, and
 * onBindViewHolder colours each row by its selected flag. getSnoozeInterval later turns the index
 * of the first selected row into a SnoozeInterval. Only the selected flag is changed here; checked
 * flags stay as the caller set them.
 */
package com.alvefen.wakeup.ui.adapter;

import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvefen.wakeup.R;
import com.alvefen.wakeup.alarm.SnoozeInterval;
import com.alvefen.wakeup.ui.dialog.RepeatSoundSnoozeOption;

import java.util.List;

public class SnoozeAdapter extends RecyclerView.Adapter<SnoozeAdapter.ViewHolder>
{
    /**
     * Held by reference, so selecting a row changes the caller's option objects directly.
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
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            int position = getLayoutPosition();
            // Every row is written, not only the old and new choice, so exactly one row ends up
            // selected even if the list arrived with several rows or none selected.
            for (int i = 0; i < getItemCount(); i++)
            {
                if (i == position)
                    toggleOn(i);
                else
                {
                    toggleOff(i);
                }
            }
            // Rebinds every row because the row that lost its highlight could be anywhere in the
            // list.
            notifyDataSetChanged();
        }
    }

    public SnoozeAdapter(List<RepeatSoundSnoozeOption> repeatOptions)
    {
        mRepeatSoundSnoozeOptions = repeatOptions;
    }

    @Override
    public SnoozeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflate the custom layout
        View repeatOptionView = inflater.inflate(R.layout.layout_repeat_sound_snooze_item, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(repeatOptionView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SnoozeAdapter.ViewHolder holder, int position)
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
            if (repeatSoundSnoozeOption.isChecked())
                checkedTextView.setChecked(true);
            else
                checkedTextView.setChecked(false);
        }
        else
        {
            // Rows that can't be checked show no check mark.
            checkedTextView.setCheckMarkDrawable(null);
        }

        // Set background color in differentiate selected and not selected item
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
     * Unlike RepeatAdapter's helpers of the same name, these set only the selection and never
     * change the checked state.
     */
    private void toggleOff(int position)
    {
        mRepeatSoundSnoozeOptions.get(position).setSelected(false);
    }

    private void toggleOn(int position)
    {
        mRepeatSoundSnoozeOptions.get(position).setSelected(true);
    }

    /**
     * Maps the first selected index to an interval: 0 is two, 1 five, 2 ten, 3 fifteen and 4
     * thirty minutes, and 5 is never. If no row is selected the index stays -1 and, like any index
     * above 5, falls to the default of two minutes.
     */
    public SnoozeInterval getSnoozeInterval()
    {
        int selectedSnoozePosition = -1;
        for (int i = 0; i < getItemCount(); i++)
        {
            if (mRepeatSoundSnoozeOptions.get(i).isSelected())
            {
                selectedSnoozePosition = i;
                // Stops at the first selected row, so any later selected row is ignored.
                break;
            }
        }

        SnoozeInterval snoozeInterval;
        switch (selectedSnoozePosition)
        {
            case 0:
                snoozeInterval = SnoozeInterval.TWO_MINUTES;
                break;
            case 1:
                snoozeInterval = SnoozeInterval.FIVE_MINUTES;
                break;
            case 2:
                snoozeInterval = SnoozeInterval.TEN_MINNUTES;
                break;
            case 3:
                snoozeInterval = SnoozeInterval.FIFTEEN_MINUTES;
                break;
            case 4:
                snoozeInterval = SnoozeInterval.THIRTY_MINUTES;
                break;
            case 5:
                snoozeInterval = SnoozeInterval.NEVER;
                break;
            default:
                snoozeInterval = SnoozeInterval.TWO_MINUTES;
                break;
        }
        return snoozeInterval;
    }
}
