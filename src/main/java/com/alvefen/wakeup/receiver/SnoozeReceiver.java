/*
 * Posts a SnoozeFiredEvent for the snoozed alarm and then brings up the home screen to show that
 * alarm with snooze marked active. Unlike the alarm receiver, it neither checks whether the alarm
 * is on nor switches it off.
 */
package com.alvefen.wakeup.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alvefen.wakeup.event.SnoozeFiredEvent;
import com.alvefen.wakeup.ui.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;

public class SnoozeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The event gets the data URI with "timer:" stripped, so "timer:5" becomes "5", while the
        // activity below gets the full URI string.
        EventBus.getDefault().post(new SnoozeFiredEvent(intent.getData().toString().replace("timer:", ""),
                intent.getStringExtra("alarmId")));


        String snoozeParam = intent.getStringExtra("SNOOZE_PARAM");

        Toast.makeText(context, "Alarm fired", Toast.LENGTH_LONG).show();

        Intent alarmFiredIntent = new Intent(context, HomeActivity.class);
        alarmFiredIntent.putExtra("EXTRA_DISPLAY_ALARM", true);
        alarmFiredIntent.putExtra("EXTRA_AUTO_PLAY", false);
        alarmFiredIntent.putExtra("EXTRA_SNOOZE_ACTIVE", true);
        alarmFiredIntent.putExtra("SNOOZE_PARAM", snoozeParam);
        alarmFiredIntent.putExtra("EXTRA_ALARM_ID", intent.getData().toString());
        // NEW_TASK is needed to start an activity from a receiver's non-activity context.
        alarmFiredIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(alarmFiredIntent);

    }
}
