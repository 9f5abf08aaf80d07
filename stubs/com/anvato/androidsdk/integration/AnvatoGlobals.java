/* Stand-in for the Anvato player SDK (a renderer and video service, not rebuilt here): its listener types and enums. */
package com.anvato.androidsdk.integration;

import android.os.Bundle;

public class AnvatoGlobals {
    public enum DataEvent {
    }

    public enum VideoEvent {
        VIDEO_PREPARED, VIDEOVIEW_TABBED, VIDEO_STARTED, VIDEO_PAUSED, VIDEO_RESUMED, VIDEO_ENDED,
        STREAMINFO_AD_STARTED, STREAMINFO_ADPOD_STARTED, STREAMINFO_CONTENT_STARTED
    }

    public enum VideoType {
        VIDEO_TYPE_MCP, VIDEO_TYPE_MCP_DIRECT
    }

    public interface AnvatoDataEventListener {
        boolean onDataEvent(DataEvent event, String message, Bundle extra);
    }

    public interface AnvatoVideoEventListener {
        boolean onVideoEvent(VideoEvent event, Bundle extra);
    }
}
