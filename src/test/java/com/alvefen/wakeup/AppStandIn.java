package com.alvefen.wakeup;

import com.alvefen.cms.CmsStandIn;
import com.alvefen.cms.service.ConfigurationManager;
import com.alvefen.wakeup.alarm.AlarmManager;
import com.alvefen.wakeup.alarm.SnoozeManager;
import com.alvefen.wakeup.analytics.AnalyticsManager;
import com.alvefen.wakeup.analytics.DefaultAnalyticsMap;
import com.alvefen.wakeup.audio.CMGAudioManager;
import com.alvefen.wakeup.audio.SoundManager;
import com.alvefen.wakeup.killswitch.KillSwitchManager;
import com.alvefen.wakeup.location.GeocodingManager;
import com.alvefen.wakeup.permissions.PermissionsManager;
import com.alvefen.wakeup.ui.home.HomeActivity;
import com.alvefen.wakeup.ui.navigation.NavigationManager;
import com.anvato.androidsdk.integration.AnvatoConfig;
import com.anvato.androidsdk.integration.AnvatoSDK;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.greenrobot.eventbus.EventBus;

/**
 * The CMS stand-in for a test that starts the app, with the process-wide state a new process
 * would not have (singletons, the event bus) cleared first: Robolectric keeps one process for
 * all tests.
 */
public class AppStandIn extends CmsStandIn {
    private static final Class<?>[] PROCESS_STATE = {
            ConfigurationManager.class, EventBus.class, PermissionsManager.class, NavigationManager.class,
            HomeActivity.class, CMGAudioManager.class, SoundManager.class, KillSwitchManager.class,
            SnoozeManager.class, AlarmManager.class, GeocodingManager.class, AnalyticsManager.class,
            DefaultAnalyticsMap.class, AnvatoSDK.class, AnvatoConfig.class};

    @Override
    protected void before() throws Throwable {
        for (Class<?> type : PROCESS_STATE) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        super.before();
    }

    /** Reads a private field of the app's, for the device's part of a test. */
    public static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
