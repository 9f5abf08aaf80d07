/*
 * Stand-in for Urban Airship's location request options (a push service, not rebuilt here): the
 * builder takes the options the app sets; with no push service nothing reads them.
 */
package com.urbanairship.location;

import java.util.concurrent.TimeUnit;

public class LocationRequestOptions {
    public static class Builder {
        public Builder setPriority(int priority) {
            return this;
        }

        public Builder setMinDistance(float meters) {
            return this;
        }

        public Builder setMinTime(long time, TimeUnit unit) {
            return this;
        }

        public LocationRequestOptions create() {
            return new LocationRequestOptions();
        }
    }
}
