package com.google.android.gms.ads;

import android.content.Context;

/**
 * Plain stand-in for the ad service's interstitial ad: no network. A load succeeds at once and
 * tells the listener; show() only records that the ad showed.
 */
public class InterstitialAd {
    private a_2 listener;
    private boolean loaded;
    private int shownCount;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.a();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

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
