/* Stand-in for Urban Airship's push manager (a push service, not rebuilt here): keeps what is set on it. */
package com.urbanairship.push;

import com.urbanairship.push.notifications.NotificationFactory;

import java.util.UUID;

public class PushManager {
    private final String channelId = UUID.randomUUID().toString();
    private NotificationFactory notificationFactory;
    private boolean userNotificationsEnabled;

    public String getChannelId() {
        return channelId;
    }

    public NotificationFactory getNotificationFactory() {
        return notificationFactory;
    }

    public void setNotificationFactory(NotificationFactory notificationFactory) {
        this.notificationFactory = notificationFactory;
    }

    public boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }
}
