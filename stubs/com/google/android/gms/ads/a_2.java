package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's AdListener under the renamed name: a() is onAdLoaded, a(int)
 * onAdFailedToLoad, d() onAdClosed.
 */
public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }
}
