/* Stand-in for Urban Airship's notification factory (a push service, not rebuilt here): the push service asks it for each push's notification. */
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.urbanairship.push.PushMessage;

public class NotificationFactory {
    private final Context context;

    public NotificationFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public Notification createNotification(PushMessage message, int notificationId) {
        return new NotificationCompat.Builder(context).setContentText(message.getAlert()).build();
    }

    public int getNextId(PushMessage message) {
        return 1000;
    }

    /** The push's action buttons; this stand-in has none to add. */
    public NotificationCompat.Extender createNotificationActionsExtender(PushMessage message, int notificationId) {
        return builder -> builder;
    }
}
