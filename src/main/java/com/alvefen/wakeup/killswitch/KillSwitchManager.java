package com.alvefen.wakeup.killswitch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.alvefen.cms.entity.config.KillSwitchModel;
import com.alvefen.cms.service.ConfigurationManager;
import com.alvefen.wakeup.BuildConfig;
import com.alvefen.wakeup.R;
import com.alvefen.wakeup.event.CloseSplashScreenEvent;
import com.alvefen.wakeup.ui.navigation.NavigationManager;

import org.greenrobot.eventbus.EventBus;

/**
 * KillSwitchManager essentially manages all of the logic for checking the {@link KillSwitchModel} response, and deciding whether to forcibly close the
 * app until the user updates or simply inform them that an update is available.
 */
public class KillSwitchManager {

    private static KillSwitchManager killSwitchManager;

    /**
     * Read once, when the singleton is created; later changes in ConfigurationManager are not seen
     * by this instance.
     */
    private KillSwitchModel killSwitchModel;

    private KillSwitchManager() {
        this.killSwitchModel = ConfigurationManager.getInstance().getKillSwitchModel();
    }

    public static KillSwitchManager getInstance() {
        if (killSwitchManager == null) {
            killSwitchManager = new KillSwitchManager();
        }
        return killSwitchManager;
    }

    /**
     * Checks the build number in the KillSwitchModel against the current app build number.  If the minimum build number read
     * from the KillSwitchModel is greater than the app's build number, prompts the user to update the app in a dialog.  Otherwise
     * allows them to continue with the app loading process.
     */
    public void checkKillSwitch(final Activity activity) {
        // The dialog is built on every call, even when it is not shown, so the model needs a
        // non-null Android entry either way.
        AlertDialog dialog = createKillSwitchDialog(activity);
        // The configured build number must parse as a long, or NumberFormatException is thrown. A
        // value above the app's version code holds loading behind the dialog; that code or lower
        // closes the splash screen at once.
        if (Long.parseLong(killSwitchModel.getAndroid().getBuildNumber()) > BuildConfig.VERSION_CODE) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            EventBus.getDefault().post(new CloseSplashScreenEvent());
        }
    }

    /**
     * This method uses the {@link AlertDialog.Builder} class to construct the dialog to present the user with when the check for the {@link KillSwitchModel}
     * is performed.
     *
     * @return - {@link AlertDialog} class - the resulting dialog
     */
    private AlertDialog createKillSwitchDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // This button never posts CloseSplashScreenEvent, so loading does not continue from here.
        builder.setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                NavigationManager.getInstance().navigateToAppStore(activity);
            }
        });

        // With forced upgrade there is no decline button, and because the dialog is not cancelable
        // the user cannot get past it.
        if (!killSwitchModel.getAndroid().getForceUpgrade()) {
            builder.setNegativeButton(R.string.kill_switch_no_thanks, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                    // Post an event to allow the loading process to continue
                    EventBus.getDefault().post(new CloseSplashScreenEvent());
                }
            });
        }
        builder.setMessage(killSwitchModel.getAndroid().getMessageBody())
               .setTitle(killSwitchModel.getAndroid().getMessageTitle())
               .setCancelable(false);
        return builder.create();
    }
}
