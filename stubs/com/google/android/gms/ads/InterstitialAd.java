package com.google.android.gms.ads;

import android.content.Context;

/**
 * Plain stand-in for the ad service's interstitial ad: no network. A load succeeds at once and
 * tells the listener; show() only records that the ad showed.
 */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;
    private int shownCount;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Never calls onAdClosed, which the real ad fires once the user dismisses it.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            shownCount++;
        }
    }

    /** How many times an ad showed. */
    public int getShownCount() {
        return shownCount;
    }
}
