/* Stand-in for Google Play services ads (an ad service, not rebuilt here): load callbacks. */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
