package com.alvefen.wakeup.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alvefen.wakeup.alarm.AlarmManager;
import com.alvefen.wakeup.ui.home.HomeActivity;

/**
 * Shows the alarm screen for the fired alarm, then switches a one-shot alarm off; an alarm
 * switched off is ignored. The broadcast must carry a data URI and extras, or this throws.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // An alarm switched off does not ring.
        if (!AlarmManager.getInstance(context).isAlarmOn(intent.getData().toString().replace("timer:", ""))) {
            return;
        }
        Toast.makeText(context, "Alarm fired", Toast.LENGTH_LONG).show();

        Intent alarmFiredIntent = new Intent(context, HomeActivity.class);
        alarmFiredIntent.putExtra("EXTRA_DISPLAY_ALARM", true);
        alarmFiredIntent.putExtra("EXTRA_SNOOZE_ACTIVE", false);
        alarmFiredIntent.putExtra("EXTRA_AUTO_PLAY", false);
        // The full data string, "timer:" prefix included, goes to the screen; only the prefix-free
        // id is passed to disableAlarm below.
        alarmFiredIntent.putExtra("EXTRA_ALARM_ID", intent.getData().toString());
        String snoozeParam = intent.getExtras().getString("SNOOZE_PARAM");
        alarmFiredIntent.putExtra("SNOOZE_PARAM", snoozeParam);
        // NEW_TASK is required to start an activity from a receiver context. CLEAR_TOP reuses an
        // existing HomeActivity.
        alarmFiredIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(alarmFiredIntent);
        AlarmManager.getInstance(context).disableAlarm(intent.getData().toString().replace("timer:", ""));
    }
}
