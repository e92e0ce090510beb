/*
 * Click handler that picks a post address, stores it in the static postUrl and passes it to the
 * activity's loadPost. Text typed in urlInput takes priority. Otherwise the first clipboard item
 * is used, but only if it has text and matches the post address pattern; if not, the click does
 * nothing.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

class InstaDownloadUrlClickListener implements View.OnClickListener {
    final InstaDownloadActivity activity;

    InstaDownloadUrlClickListener(InstaDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url;
        if (this.activity.urlInput.getText().toString() != null && !this.activity.urlInput.getText().toString().isEmpty()) {
            url = this.activity.urlInput.getText().toString();
        } else {
            // The clipboard service is looked up on each fallback and kept on the activity.
            this.activity.clipboardManager = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = this.activity.clipboardManager.getPrimaryClip();
            // Nothing usable on the clipboard.
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                return;
            }
            url = clip.getItemAt(0).getText().toString();
            // matches requires the whole string to fit the pattern, so any text after the /p/
            // prefix passes, but leading spaces make the check fail.
            if (!url.matches("https://www.instagram.com/p/(.*)")) {
                return;
            }
        }
        InstaDownloadActivity.postUrl = url;
        this.activity.loadPost(InstaDownloadActivity.postUrl);
    }
}
