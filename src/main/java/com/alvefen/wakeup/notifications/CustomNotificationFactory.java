/*
 * Builds the notification for an Urban Airship push. Tapping it opens HomeActivity with the push's
 * "video" value as the "videoUrl" extra. An optional "sound" value picks a raw resource as the
 * notification sound, and the alert text fills both the collapsed and the expanded text. getNextId
 * supplies random int ids.
 */
package com.alvefen.wakeup.notifications;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.alvefen.wakeup.R;
import com.alvefen.wakeup.ui.home.HomeActivity;
import com.urbanairship.push.PushMessage;
import com.urbanairship.push.notifications.NotificationFactory;

import java.util.UUID;

public class CustomNotificationFactory extends NotificationFactory {
    /**
     * Default constructor.
     *
     * @param context The application context.
     */
    public CustomNotificationFactory(Context context) {
        super(context);
    }

    @Override
    public Notification createNotification(PushMessage message, int notificationId) {
        // Keys absent from the push bundle read as null; a null video still puts a null "videoUrl"
        // extra on the intent.
        Bundle notifyBundle = message.getPushBundle();
        String sound = notifyBundle.getString("sound");
        String video = notifyBundle.getString("video");

        Intent mNewIntent = new Intent(getContext(), HomeActivity.class);

        mNewIntent.putExtra("videoUrl", video);

        // Each notification's id is its request code, so each keeps its own PendingIntent;
        // FLAG_CANCEL_CURRENT replaces one left under the same id so its videoUrl extra is
        // delivered.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), notificationId, mNewIntent,
                                                                PendingIntent.FLAG_CANCEL_CURRENT);

        // The title is always "STATION Wakeup"; auto-cancel removes the notification once it is
        // tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext()).setContentTitle(
                "station".toUpperCase() + " Wakeup").setContentIntent(pendingIntent).setStyle(
                new NotificationCompat.BigTextStyle().bigText(message.getAlert())).setContentText(message.getAlert()).setAutoCancel(true);

        if (sound != null) {
            // Raw resource names have an underscore before the last character of the sound name
            String finalSound = sound.substring(0, sound.length() - 1) + "_" + sound.substring(sound.length() - 1, sound.length());
            builder.setSound(Uri.parse("android.resource://" + getContext().getApplicationContext().getPackageName() + "/raw/" + finalSound));
            builder.setDefaults(2);
        }

        builder.setSmallIcon(R.drawable.ic_notification).setLargeIcon(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.app_logo))
               .setColor(Color.TRANSPARENT).setVisibility(Notification.VISIBILITY_PRIVATE);

        // Adds the action buttons that the Urban Airship factory builds for this message and id.
        builder.extend(createNotificationActionsExtender(message, notificationId));

        return builder.build();
    }

    /**
     * Creates a random notification identifier.
     */
    public int getNextId(PushMessage pushMessage) {
        // The cast keeps the lower 32 bits of the UUID's least significant half, so ids can be
        // negative and may repeat by chance.
        return (int) UUID.randomUUID().getLeastSignificantBits();
    }
}
