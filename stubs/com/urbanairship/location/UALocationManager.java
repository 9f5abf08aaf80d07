/*
 * Stand-in for Urban Airship's location manager (a push service, not rebuilt here): keeps whether
 * location updates are on; the background and request options have no service to reach.
 */
package com.urbanairship.location;

public class UALocationManager {
    private boolean locationUpdatesEnabled;

    public boolean isLocationUpdatesEnabled() {
        return locationUpdatesEnabled;
    }

    public void setLocationUpdatesEnabled(boolean enabled) {
        locationUpdatesEnabled = enabled;
    }

    public void setBackgroundLocationAllowed(boolean allowed) {
    }

    public void setLocationRequestOptions(LocationRequestOptions options) {
    }
}
