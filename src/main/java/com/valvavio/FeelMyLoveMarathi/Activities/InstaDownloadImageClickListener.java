/*
 * Starts a save of the activity's current mediaUrl as an image when its button is tapped; saves
 * within the same second get the same name, so 5,400 ms and 5,900 ms both give "5".
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.provider.MediaStore;
import android.view.View;

class InstaDownloadImageClickListener implements View.OnClickListener {
    final InstaDownloadActivity activity;

    InstaDownloadImageClickListener(InstaDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Names the file after the current time in whole seconds and passes the image type.
        this.activity.downloadMedia(this.activity.mediaUrl, String.valueOf(System.currentTimeMillis() / 1000), MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
    }
}
