package com.valvavio.FeelMyLoveMarathi.Activities;

/**
 * Only the a() callback acts, by showing the interstitial. The other callbacks do nothing.
 */
class VidTrendSubsAdListener extends com.google.android.gms.ads.a_2 {
    final VidTrendSubsActivity activity;

    VidTrendSubsAdListener(VidTrendSubsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode) {
    }

    @Override
    public void a() {
        this.activity.showInterstitial();
    }

    @Override
    public void d() {
    }
}
