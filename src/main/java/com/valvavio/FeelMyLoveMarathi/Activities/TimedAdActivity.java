/*
 * Subclasses must call startAds before any tick, because onTimerTick and showInterstitial both use
 * interstitialAd, which startAds creates.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A screen with timed interstitial ads: each tick of its timer task asks for an ad, and the ad
 * listener shows it once loaded. The timer stops when the screen goes away.
 */
public abstract class TimedAdActivity extends FragmentActivity {
    /**
     * The first tick comes after one minute, then one every minute.
     */
    static final long AD_PERIOD_MS = 60000;
    InterstitialAd interstitialAd;
    private Timer timer;

    void startAds(AdListener listener, TimerTask tick) {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(listener);
        timer = new Timer();
        // Timer runs the task on its own background thread, not on the UI thread.
        timer.schedule(tick, AD_PERIOD_MS, AD_PERIOD_MS);
    }

    public void onTimerTick() {
        interstitialAd.loadAd();
    }

    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Null for a subclass that never called startAds.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
