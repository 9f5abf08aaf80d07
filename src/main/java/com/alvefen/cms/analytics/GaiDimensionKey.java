/*
 * Maps each custom dimension to its index and builds the hit map key from that index: getMapKey
 * writes "&cd" followed by the number, so SITE_ID (2) gives "&cd2".
 */
package com.alvefen.cms.analytics;

public enum GaiDimensionKey {
    // App Site Variables
    PAGE_TITLE(9),
    PAGE_URL(8),
    PAGE_CONTENT_TYPE(14),
    SITE_MEDIUM(1),
    SITE_ID(2),
    SITE_METRO(3),
    SITE_TYPE(4),
    SITE_FORMAT(5),
    SITE_VERSION(6),
    SITE_DOMAIN(7),
    /**
     * SITE_VENDOR and APP_VENDOR share index 55, so both yield "&cd55", and a value put under one
     * replaces the other in a hit map.
     */
    SITE_VENDOR(55),
    SITE_FORMAT_2(58),

    // Page Variables
    PAGE_CATEGORY(10),
    PAGE_SUB_CATEGORY(11),
    PAGE_SUB_SUB_CATEGORY(12),
    PAGE_CONTENT_ID(15),
    PAGE_MELVILLE_ID(16),
    PAGE_PUBLISH_DATE(17),
    PAGE_UPDATE_DATE(18),
    PAGE_AUTHOR(19),

    // Content Variables
    CONTENT_VENDOR(20),
    CONTENT_VERSION(21),
    CONTENT_PAGE_TYPE(22),
    CONTENT_CMS(23),
    CONTENT_ORIGINATING_SITE(24),
    CONTENT_ORIGINATING_CMS(25),
    CONTENT_ORIGINATING_CONTENT_ID(26),
    CONTENT_PREVIOUS_PAGE_NAME(27),
    CONTENT_BLOG_NAMES(28),
    CONTENT_KEYWORDS(29),

    // Video Variables
    VIDEO_SOURCE(30),
    VIDEO_NAME(31),
    VIDEO_ID(32),
    VIDEO_CONTENT_TYPE(33),
    VIDEO_PLAYTYPE(34),
    VIDEO_PLAYER(35),
    VIDEO_PAGENAME(36),
    VIDEO_SECONDS_VIEWED(37),
    VIDEO_TOTAL_TIME(38),
    VIDEO_INTERATION_ENGAGEMENT(39),
    VIDEO_TOPICS(40),
    VIDEO_SITE_ACCOUNT_ID(41),

    // Event Variables
    EVENT_PHOTOGALLERY_MARKER(51),
    /**
     * EVENT_SUMMARY and APP_INTERACTION share index 56 in the same way.
     */
    EVENT_SUMMARY(56),

    // Search Variables
    SEARCH_TYPE(42),
    SEARCH_TERM(43),
    SEARCH_RESULTS(44),

    APP_VENDOR(55),
    APP_INTERACTION(56),

    UR_PROFILE_ID(60),
    UR_LOGGEDIN_STATUS(62),
    UR_REGISTRATION_STATUS(63);


    private int key;

    GaiDimensionKey(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public String getMapKey() {
        // The number is not padded, so 58 gives "&cd58".
        return String.format("&cd%d", key);
    }
}
