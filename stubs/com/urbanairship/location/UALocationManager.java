/* Stand-in for Urban Airship's location manager (a push service, not rebuilt here): keeps what is set on it. */
package com.urbanairship.location;

public class UALocationManager {
    private boolean locationUpdatesEnabled;
    private boolean backgroundLocationAllowed;
    private LocationRequestOptions locationRequestOptions;

    public boolean isLocationUpdatesEnabled() {
        return locationUpdatesEnabled;
    }

    public void setLocationUpdatesEnabled(boolean enabled) {
        locationUpdatesEnabled = enabled;
    }

    public boolean isBackgroundLocationAllowed() {
        return backgroundLocationAllowed;
    }

    public void setBackgroundLocationAllowed(boolean allowed) {
        backgroundLocationAllowed = allowed;
    }

    public LocationRequestOptions getLocationRequestOptions() {
        return locationRequestOptions;
    }

    public void setLocationRequestOptions(LocationRequestOptions options) {
        locationRequestOptions = options;
    }
}
