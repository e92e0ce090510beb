/*
 * Click handler that opens PlayerActivity on the activity's videoUrl, passing the address as the
 * intent data along with fixed extras and a view action. While no non-empty video address is
 * stored, a click does nothing.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valvavio.FeelMyLoveMarathi.PlayerActivity;

class InstaDownloadPlayClickListener implements View.OnClickListener {
    final InstaDownloadActivity activity;

    InstaDownloadPlayClickListener(InstaDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.videoUrl != null && !this.activity.videoUrl.toString().isEmpty()) {
            Intent intent = new Intent(this.activity, PlayerActivity.class);
            intent.setData(Uri.parse(this.activity.videoUrl.toString())).putExtra("extension", "extension").putExtra("ad_tag_uri", "ad_tag_uri").setAction("com.google.android.exoplayer.demo.action.VIEW");
            this.activity.startActivity(intent);
        }
    }
}
