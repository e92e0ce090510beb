package com.valvavio.FeelMyLoveMarathi.Activities;

import android.view.View;

class InstaDownloadTypeOneClickListener implements View.OnClickListener {
    final InstaDownloadActivity activity;

    InstaDownloadTypeOneClickListener(InstaDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Names the file after the current time in whole seconds and passes type 1.
        this.activity.downloadMedia(this.activity.mediaUrl, String.valueOf(System.currentTimeMillis() / 1000), 1);
    }
}
