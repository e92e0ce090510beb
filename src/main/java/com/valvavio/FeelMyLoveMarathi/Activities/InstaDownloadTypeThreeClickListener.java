package com.valvavio.FeelMyLoveMarathi.Activities;

import android.view.View;

class InstaDownloadTypeThreeClickListener implements View.OnClickListener {
    final InstaDownloadActivity activity;

    InstaDownloadTypeThreeClickListener(InstaDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.downloadMedia(this.activity.mediaUrl, String.valueOf(System.currentTimeMillis() / 1000), 3);
    }
}
