package com.valvavio.FeelMyLoveMarathi.Activities;

/**
 * Only the a() callback acts, by showing the interstitial. The others are empty.
 */
class NameAdListener extends com.google.android.gms.ads.a_2 {
    final nameActivity activity;

    NameAdListener(nameActivity activity) {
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
