package com.valvavio.FeelMyLoveMarathi.Activities;

import com.google.android.gms.ads.AdListener;

/**
 * Only the onAdLoaded() callback acts, by showing the interstitial. The other callbacks do nothing.
 */
class VidTrendSubsAdListener extends AdListener {
    final VidTrendSubsActivity activity;

    VidTrendSubsAdListener(VidTrendSubsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLoaded() {
        this.activity.showInterstitial();
    }

    @Override
    public void onAdClosed() {
    }
}
