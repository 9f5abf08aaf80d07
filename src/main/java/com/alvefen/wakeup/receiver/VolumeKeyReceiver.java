/*
 * Posts an AlarmVolumeChangedEvent when a volume-change broadcast concerns the alarm stream, and
 * ignores every other stream.
 */
package com.alvefen.wakeup.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.alvefen.wakeup.event.AlarmVolumeChangedEvent;

import org.greenrobot.eventbus.EventBus;

public class VolumeKeyReceiver extends BroadcastReceiver {
    public static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    @Override
    public void onReceive(Context context, Intent intent) {

        // A broadcast without this extra makes get return null, and the unboxing cast then throws.
        int streamType = (Integer) intent.getExtras().get(EXTRA_VOLUME_STREAM_TYPE);
        System.out.println(Integer.toString(streamType));

        if(streamType == AudioManager.STREAM_ALARM) {
            EventBus.getDefault().post(new AlarmVolumeChangedEvent());

        }

    }

}
