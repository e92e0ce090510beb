/*
 * Starts a video save of the activity's current mediaUrl, named after the current time in whole
 * seconds, so saveMedia writes an .mp4 under Movies.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.provider.MediaStore;
import android.view.View;

class InstaDownloadVideoClickListener implements View.OnClickListener {
    final InstaDownloadActivity activity;

    InstaDownloadVideoClickListener(InstaDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.downloadMedia(this.activity.mediaUrl, String.valueOf(System.currentTimeMillis() / 1000), MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
    }
}
