/*
 * Shows a confirm or cancel dialog for one alarm: newInstance stores the alarm id in the fragment
 * arguments, onCreateView wires the two buttons, and confirming posts DeleteAlarmEvent with that
 * id on the default EventBus before dismissing. Cancelling only dismisses, so nothing is posted.
 */
package com.alvefen.wakeup.ui.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvefen.wakeup.R;
import com.alvefen.wakeup.event.DeleteAlarmEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks before an alarm is deleted; confirming posts {@link DeleteAlarmEvent} for it.
 */
public class DeleteDialogFragment extends DialogFragment {
    private static final String ARG_ALARM_ID = "alarmId";

    public static DeleteDialogFragment newInstance(long id) {
        DeleteDialogFragment fragment = new DeleteDialogFragment();
        Bundle args = new Bundle();
        // Arguments survive the system recreating the fragment, unlike fields, so the id is read
        // back from them when confirm is clicked.
        args.putLong(ARG_ALARM_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; the inflated layout supplies all the dialog's content.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_delete_alarm, container, false);
        view.findViewById(R.id.cancelButton).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.confirmButton).setOnClickListener(v -> {
            EventBus.getDefault().post(new DeleteAlarmEvent(getArguments().getLong(ARG_ALARM_ID)));
            dismiss();
        });
        return view;
    }
}
