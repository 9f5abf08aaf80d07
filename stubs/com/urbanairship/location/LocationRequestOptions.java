/* Stand-in for Urban Airship's location request options (a push service, not rebuilt here). */
package com.urbanairship.location;

import java.util.concurrent.TimeUnit;

public class LocationRequestOptions {
    private final int priority;
    private final float minDistance;
    private final long minTimeMillis;

    private LocationRequestOptions(Builder builder) {
        priority = builder.priority;
        minDistance = builder.minDistance;
        minTimeMillis = builder.minTimeMillis;
    }

    public static class Builder {
        private int priority;
        private float minDistance;
        private long minTimeMillis;

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setMinDistance(float meters) {
            minDistance = meters;
            return this;
        }

        public Builder setMinTime(long time, TimeUnit unit) {
            minTimeMillis = unit.toMillis(time);
            return this;
        }

        public LocationRequestOptions create() {
            return new LocationRequestOptions(this);
        }
    }
}
