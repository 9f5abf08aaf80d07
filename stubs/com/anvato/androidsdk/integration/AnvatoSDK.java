/*
 * Stand-in for the Anvato player SDK (a renderer and video service, not rebuilt here). A direct
 * video ({"url": ..., "isVod": ...}, VIDEO_TYPE_MCP_DIRECT) plays through Android's MediaPlayer
 * and its progress is reported to the video listener; an MCP id needs the vendor's server and
 * is only recorded. A tap on the player is reported as VIDEOVIEW_TABBED. Once per load of a
 * direct video, STREAMINFO_CONTENT_STARTED is reported on the main thread when the content is
 * under way: the player is playing and its playhead has passed the first second. A load, stop
 * or release before then reports nothing.
 */
package com.anvato.androidsdk.integration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;

import com.anvato.androidsdk.integration.AnvatoGlobals.AnvatoDataEventListener;
import com.anvato.androidsdk.integration.AnvatoGlobals.AnvatoVideoEventListener;
import com.anvato.androidsdk.integration.AnvatoGlobals.VideoEvent;
import com.anvato.androidsdk.integration.AnvatoGlobals.VideoType;
import com.anvato.androidsdk.player.AnvatoPlayerUI;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AnvatoSDK {
    private static final String TAG = "AnvatoSDK";
    private static AnvatoSDK instance;

    public final VideoAPI video = new VideoAPI();
    public final UIAPI ui = new UIAPI();
    public final AnalyticsAPI analytics = new AnalyticsAPI();

    private final AnvatoVideoEventListener videoListener;

    private AnvatoSDK(AnvatoVideoEventListener videoListener) {
        this.videoListener = videoListener;
    }

    public static AnvatoSDK getInstance(Context context, AnvatoDataEventListener dataListener,
                                        AnvatoVideoEventListener videoListener) {
        if (instance == null) {
            instance = new AnvatoSDK(videoListener);
        }
        return instance;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        video.stop();
        instance = null;
    }

    private void report(VideoEvent event) {
        if (videoListener != null) {
            videoListener.onVideoEvent(event, null);
        }
    }

    public class VideoAPI {
        private MediaPlayer player;
        private boolean prepared;
        private String videoType = "vod";
        private String mcpId;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable contentCheck = new Runnable() {
            @Override
            public void run() {
                if (player.isPlaying() && player.getCurrentPosition() > 1000) {
                    report(VideoEvent.STREAMINFO_CONTENT_STARTED);
                } else {
                    handler.postDelayed(this, 250);
                }
            }
        };

        /** A tap on the player is reported as VIDEOVIEW_TABBED. */
        public void initPlayer(Context context, AnvatoPlayerUI playerUI) {
            playerUI.setOnTouchListener((view, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    report(VideoEvent.VIDEOVIEW_TABBED);
                }
                return false;
            });
        }

        public void load(String info, VideoType type) {
            stop();
            if (type != VideoType.VIDEO_TYPE_MCP_DIRECT) {
                mcpId = info;
                Log.i(TAG, "MCP video " + info + " needs the vendor's server; recorded only");
                return;
            }
            try {
                JSONObject json = new JSONObject(info);
                videoType = json.optBoolean("isVod", true) ? "vod" : "live";
                player = new MediaPlayer();
                player.setDataSource(json.getString("url"));
                player.setOnPreparedListener(mp -> {
                    prepared = true;
                    report(VideoEvent.VIDEO_PREPARED);
                    mp.start();
                    report(VideoEvent.VIDEO_STARTED);
                    handler.postDelayed(contentCheck, 250);
                });
                player.setOnCompletionListener(mp -> {
                    handler.removeCallbacks(contentCheck);
                    report(VideoEvent.VIDEO_ENDED);
                });
                player.prepareAsync();
            } catch (JSONException | IOException e) {
                Log.e(TAG, "cannot load " + info, e);
            }
        }

        public void pause() {
            if (prepared && player.isPlaying()) {
                player.pause();
                report(VideoEvent.VIDEO_PAUSED);
            }
        }

        public void resume() {
            if (prepared && !player.isPlaying()) {
                player.start();
                report(VideoEvent.VIDEO_RESUMED);
            }
        }

        public void stop() {
            handler.removeCallbacks(contentCheck);
            if (player != null) {
                player.release();
                player = null;
            }
            prepared = false;
        }

        public String getMcpId() {
            return mcpId;
        }

        public JSONObject getStatus() {
            JSONObject status = new JSONObject();
            try {
                status.put("playerName", "MediaPlayer");
                status.put("videoType", videoType);
                status.put("isAd", false);
                status.put("duration", prepared ? player.getDuration() : 0);
                status.put("playheadTime", prepared ? player.getCurrentPosition() : 0);
            } catch (JSONException e) {
                Log.e(TAG, "status", e);
            }
            return status;
        }
    }

    public static class UIAPI {
        public final ControlBarAPI controlBar = new ControlBarAPI();
    }

    public static class ControlBarAPI {
        public boolean autoHide;
        public boolean autoTitle;

        public void setAutoHide(boolean autoHide) {
            this.autoHide = autoHide;
        }

        public void setAutoTitle(boolean autoTitle) {
            this.autoTitle = autoTitle;
        }

        public void setButtonVisibility(AnvatoPlayerUI.ControlBarButtons button, int visibility) {
        }

        public void setButtonIcon(AnvatoPlayerUI.ControlBarButtonIcons icon, Drawable drawable) {
        }
    }

    public static class AnalyticsAPI {
        /** The Nielsen opt-out page: the setting "nielsen.optout.url". */
        public String getNielsenUserOptOutUrl() {
            return System.getProperty("nielsen.optout.url", "about:blank");
        }
    }
}
