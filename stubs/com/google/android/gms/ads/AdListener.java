package com.google.android.gms.ads;

/** Stand-in for the ad service's AdListener: the callbacks an interstitial ad makes. */
public abstract class AdListener {
    /**
     * The real listener has more callbacks, such as onAdOpened.
     */
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
