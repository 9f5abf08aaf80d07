package com.alvefen.wakeup.ui.dialog;

/**
 * One row of the repeat, sound and snooze dialogs: its label, whether it shows a check mark and
 * is checked, and whether it is the chosen row.
 */
public class RepeatSoundSnoozeOption {
    private String optionName;
    private boolean checkable;
    private boolean checked;
    private boolean selected;

    public RepeatSoundSnoozeOption(String optionName, boolean checkable, boolean checked, boolean selected) {
        this.optionName = optionName;
        this.checkable = checkable;
        this.checked = checked;
        this.selected = selected;
    }

    public String getOptionName() {
        return optionName;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public RepeatSoundSnoozeOption setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public RepeatSoundSnoozeOption setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }
}
