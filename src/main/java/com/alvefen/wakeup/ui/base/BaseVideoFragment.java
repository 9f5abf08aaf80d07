/*
 * Tracks Anvato player events for video fragments, keeping the screen awake while a video plays
 * and deciding when an end slate is shown. onVideoEvent counts ad and ad-pod starts in
 * videoStartCount and posts HideEndSlateEvent when a video starts. When a video ends, it posts
 * ShowEndSlateEvent unless the count is high or a sticky VideoSelectedEvent is pending. setPlaying
 * stores the flag and sets or clears the window's keep-screen-on flag.
 */
package com.alvefen.wakeup.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.anvato.androidsdk.integration.AnvatoGlobals;
import com.alvefen.wakeup.event.HideEndSlateEvent;
import com.alvefen.wakeup.event.ShowEndSlateEvent;
import com.alvefen.wakeup.event.VideoSelectedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base video fragment that handles Anvato specific lifecycle for video players.
 * Provides convenience methods for maintaining screen visibility.
 */
public abstract class BaseVideoFragment extends BaseFragment
        implements AnvatoGlobals.AnvatoVideoEventListener {

    private boolean playing = false;
    /**
     * Number of ad and ad-pod starts since the last VIDEO_ENDED, which resets it to 0.
     */
    private int videoStartCount = 0;

    // Anvato
    @Override
    public boolean onVideoEvent(AnvatoGlobals.VideoEvent videoEvent, Bundle extra) {
        switch (videoEvent) {
            case STREAMINFO_AD_STARTED:
                videoStartCount++;
                break;
            case STREAMINFO_ADPOD_STARTED:
                videoStartCount++;
                break;
            case VIDEO_STARTED:
                EventBus.getDefault().post(new HideEndSlateEvent());
                setPlaying(true);
                break;
            case VIDEO_RESUMED:
                setPlaying(true);
                break;
            case VIDEO_ENDED:
                VideoSelectedEvent videoSelectedEvent = EventBus.getDefault().getStickyEvent(VideoSelectedEvent.class);

                // A pending sticky selection is consumed here, and the count is forced to 10 so
                // the end slate stays hidden.
                if (videoSelectedEvent != null) {
                    EventBus.getDefault().removeStickyEvent(videoSelectedEvent);
                    videoStartCount = 10;
                }

                // Example: two ad starts give a count of 2, so the slate is shown; five or more
                // suppress it.
                if (videoStartCount < 5) {
                    EventBus.getDefault().post(new ShowEndSlateEvent());
                }
                // Remove screen lock
                setPlaying(false);

                videoStartCount = 0;
                break;
        }
        // Returns false for every event, handled or not.
        return false;
    }

    protected boolean isPlaying() {
        return playing;
    }

    protected void setPlaying(boolean playing) {
        this.playing = playing;
        // Needs the fragment attached to an activity. The window flag is changed through
        // runOnUiThread, so it runs on the UI thread whichever thread calls this.
        final Activity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (playing) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }
}
