/*
 * Describes each app event type by the values an event hit needs: action prefix, category, label,
 * event summary and custom metric. Each getter switches on the constant. Types without a value
 * return null, except in getEventSummary, which falls back to "unknown". Some values are prefixes
 * that a caller must complete, and getLabel reads the theme stored by AnalyticsHandler.setup.
 */
package com.alvefen.cms.analytics;

public enum TrackEvent {
    APP_START, HAMBURGER, LIVE_OPEN, LIVE_CLOSE, MENU, NAVBAR, TABBAR, PHOTO, VIDEO, WEB;

    /**
     * null if undefined.
     */
    public String getActionPrefix() {
        String action = null;
        // NAVBAR, PHOTO and WEB have no action prefix and return null.
        switch (this) {
            case APP_START:
                action = "app: start";
                break;
            case NAVBAR:
                break;
            case HAMBURGER:
                action = "menu icon";
                break;
            case LIVE_CLOSE:
                action = "live video button: close";
                break;
            case LIVE_OPEN:
                action = "live video button: expand";
                break;
            case MENU:
                action = "menu icon: "; // needs menuAction
                break;
            case TABBAR:
                action = "button "; // needs buttonString
                break;
            case VIDEO:
                action = "video";
                break;
            case PHOTO:
                break;
            case WEB:
                break;
            default:
                // Reached only by a constant that has no case here, so a new constant needs a case
                // in every switch of this enum, or these getters throw.
                throw new RuntimeException("unhandled case");
        }
        return action;
    }

    /**
     * null if undefined.
     */
    public String getCategory() {
        String category = null;
        // The six navigation-type constants share "app: interaction", while PHOTO and WEB return
        // null.
        switch (this) {
            case APP_START:
                category = "app: launch";
                break;
            case HAMBURGER:
            case LIVE_CLOSE:
            case LIVE_OPEN:
            case MENU:
            case NAVBAR:
            case TABBAR:
                category = "app: interaction";
                break;
            case VIDEO:
                category = "video";
                break;
            case PHOTO:
                break;
            case WEB:
                break;
            default:
                throw new RuntimeException("unhandled case");
        }
        return category;
    }

    /**
     * null if undefined.
     */
    public String getLabel() {
        String label = null;
        switch (this) {
            case APP_START:
                // A new AnalyticsHandler works here because the theme is static; before setup it
                // is null, and the label reads "app: tv: null: acme".
                label = "app: tv: " + (new AnalyticsHandler().getTheme()) + ": acme";
                break;
            case HAMBURGER:
            case LIVE_CLOSE:
            case LIVE_OPEN:
            case MENU:
            case NAVBAR:
                // NAVBAR shares the top navigation label even though it has no action prefix.
                label = "app: navigation: top";
                break;
            case TABBAR:
                label = "app: navigation: bottom";
                break;
            case VIDEO:
                break;
            case PHOTO:
                break;
            case WEB:
                break;
            default:
                throw new RuntimeException("unhandled case");
        }
        return label;
    }

    /**
     * "unknown" if undefined.
     */
    public String getEventSummary() {
        // VIDEO, PHOTO and WEB keep this "unknown" value; the APP_START summary includes its
        // trailing space.
        String summary = "unknown";
        switch (this) {
            case APP_START:
                summary = "app_start event summary ";
                break;
            case HAMBURGER:
                summary = "app_top-nav_menu";
                break;
            case LIVE_CLOSE:
                summary = "app_top-nav_live-button_close";
                break;
            case LIVE_OPEN:
                summary = "app_top-nav_live-button_expand";
                break;
            case MENU:
                summary = "app_top-nav_menu-icon_"; // need menuAction
                break;
            case NAVBAR:
                summary = "app_top-nav_";  // needs menuAction
                break;
            case TABBAR:
                summary = "app_bottom-nav_button-"; // needs buttonString
                break;
            case VIDEO:
                break;
            case PHOTO:
                break;
            case WEB:
                break;
            default:
                throw new RuntimeException("unhandled case");
        }
        return summary;
    }

    /**
     * null if undefined or no valid metric possible.
     */
    public GaiMetricKey getCustomMetric() {
        // APP_START counts toward APPEVENT (45) and the six navigation-type events toward
        // INTERACTION (9); video, photo and web events carry no metric.
        GaiMetricKey metric = null;
        switch (this) {
            case APP_START:
                metric = GaiMetricKey.APPEVENT;
                break;
            case HAMBURGER:
            case LIVE_CLOSE:
            case LIVE_OPEN:
            case MENU:
            case NAVBAR:
            case TABBAR:
                metric = GaiMetricKey.INTERACTION;
                break;
            case VIDEO:
                break;
            case PHOTO:
                break;
            case WEB:
                break;
            default:
                throw new RuntimeException("unhandled case");
        }
        return metric;
    }
}
