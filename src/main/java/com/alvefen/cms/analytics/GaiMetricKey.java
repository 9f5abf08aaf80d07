/*
 * Lists custom metric indexes for events, exposed only as the raw number through getKey;
 * INTERACTION's 9 is a metric index, separate from dimension index 9.
 */
package com.alvefen.cms.analytics;

public enum GaiMetricKey {

    INTERACTION(9),

    // Video Player Events
    VIDEO_PLAYER_LOAD(30),
    VIDEO_PLAYER_START(31),
    VIDEO_CONTENT_START(32),
    VIDEO_CONTENT_COMPLETE(33),
    VIDEO_CONTENT_PAUSE(34),
    VIDEO_CONTENT_CHECKPOINT_10SECONDS(35),
    VIDEO_CONTENT_CHECKPOINT_25PERCENT(36),
    VIDEO_CONTENT_CHECKPOINT_50PERCENT(37),
    VIDEO_CONTENT_CHECKPOINT_75PERCENT(38),
    VIDEO_CATCHALL_INTERACTION(39),
    VIDEO_AD_START(40),
    VIDEO_AD_COMPLETE(41),

    // Event Set Number
    APPEVENT(45);

    public int getKey() {
        return key;
    }

    private int key;

    GaiMetricKey(int key) {
        this.key = key;
    }
}
