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
import com.alvefen.wakeup.ui.dialog.RepeatSoundSnoozeOption;

import java.util.List;

/**
 * Adapter for sound alarm options. Handles selected and checked state.
 */
public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.ViewHolder> {
    /**
     * The list is kept by reference, so selection and checked state set here are written straight
     * into the caller's option objects.
     */
    private List<RepeatSoundSnoozeOption> mRepeatSoundSnoozeOptions;

    /**
     * Custom view holder pattern for sound options listing
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @Bind(R.id.repeatOptionLayout) public PercentRelativeLayout repeatOptionLayout;
        @Bind(R.id.repeatOptionTextView) public CheckedTextView checkedTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Single selection: the clicked row is turned on and every other row is turned off, so at
         * most one option is selected after a click.
         */
        @Override public void onClick(View view) {
            // This is the position as currently laid out, which is also the index into the option
            // list.
            int position = this.getLayoutPosition();
            for (int i = 0; i < getItemCount(); i++) {
                if (i == position) {
                    // clicked item turned on
                    toggleOn(i);
                } else {
                    // all else turned off
                    toggleOff(i);
                }
            }

            // data set changed with new selected and checked state
            notifyDataSetChanged();
        }
    }

    @Override public SoundAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // inflate the layout associated with sound adapter option
        View repeatOptionView = inflater.inflate(R.layout.layout_repeat_sound_snooze_item, parent, false);
        // create a new viewholder for the inflated item view
        ViewHolder viewHolder = new ViewHolder(repeatOptionView);
        return viewHolder;
    }

    @Override public void onBindViewHolder(ViewHolder viewHolder, int position) {
        RepeatSoundSnoozeOption repeatSoundSnoozeOption = mRepeatSoundSnoozeOptions.get(position);
        // Set item views based on the data model
        CheckedTextView checkedTextView = viewHolder.checkedTextView;
        PercentRelativeLayout repeatOptionLayout = viewHolder.repeatOptionLayout;
        // set option name
        checkedTextView.setText(repeatSoundSnoozeOption.getOptionName());
        // set checked state
        if (repeatSoundSnoozeOption.isCheckable()) {
            // Only checkable options show a check mark. The checked flag is set on both branches
            // so a recycled row never keeps a stale check.
            if (repeatSoundSnoozeOption.isChecked()) {
                checkedTextView.setChecked(true);
            } else {
                checkedTextView.setChecked(false);
            }
        } else {
            // Non-checkable options have their check mark drawable removed entirely.
            checkedTextView.setCheckMarkDrawable(null);
        }
        // set background based on selected state of option child view
        // otherwise non-selected state
        if (repeatSoundSnoozeOption.isSelected()) {
            // Both branches set the background because rows are recycled. Without the else branch,
            // a reused row could keep the selected colour.
            repeatOptionLayout.setBackgroundResource(R.color.colorOptionSelectedBackground);
        } else {
            repeatOptionLayout.setBackgroundResource(R.color.colorOptionBackground);
        }
    }

    public SoundAdapter(List<RepeatSoundSnoozeOption> repeatOptions) {
        mRepeatSoundSnoozeOptions = repeatOptions;
    }

    @Override public int getItemCount() {
        // A null list passed to the constructor throws here on the first layout.
        return mRepeatSoundSnoozeOptions.size();
    }

    /**
     * Set item to selected state off (not selected)
     *
     * @param position position in sound option list to toggle off
     */
    private void toggleOff(int position) {
        // Selection is always cleared. The checked flag is cleared only for checkable options;
        // non-checkable ones keep theirs untouched.
        mRepeatSoundSnoozeOptions.get(position).setSelected(false);
        if (mRepeatSoundSnoozeOptions.get(position).isCheckable()) {
            // set checked state to off
            mRepeatSoundSnoozeOptions.get(position).setChecked(false);
        }
    }

    /**
     * Set item to selected state on (selected)
     *
     * @param position position in sound option list to toggle on
     */
    private void toggleOn(int position) {
        // Checked follows selected only for checkable options.
        mRepeatSoundSnoozeOptions.get(position).setSelected(true);
        if (mRepeatSoundSnoozeOptions.get(position).isCheckable()) {
            // set checked state to on
            mRepeatSoundSnoozeOptions.get(position).setChecked(true);
        }
    }

    /**
     * Get the position within the list of the user selected sound
     *
     * @return sound position within the list of sounds
     */
    public int getSoundSelection() {
        // Returns -1 when the list is empty or nothing is selected. If several options were
        // flagged, the first one wins.
        int selectedItem = -1;
        for (int i = 0; i < getItemCount(); i++) {
            if (mRepeatSoundSnoozeOptions.get(i).isSelected()) {
                selectedItem = i;
                break;
            }
        }
        return selectedItem;
    }
}
