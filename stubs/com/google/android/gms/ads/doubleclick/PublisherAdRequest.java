/* Stand-in for Google Play services ads (an ad service, not rebuilt here): a request carries nothing. */
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static final class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
