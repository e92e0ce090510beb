/*
 * WebView client that watches the page's resource requests while the activity's interceptEnabled
 * flag is on. It records the latest address whose encoded path contains .jpg as imageUrl, or .mp4
 * as videoUrl, and stores it in mediaUrl in both cases. It never alters a request: the response
 * always comes from the default handling.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SchatDpWebClient extends WebViewClient {
    final schatDpActivity activity;

    SchatDpWebClient(schatDpActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String filePath;
        if (this.activity.interceptEnabled) {
            // Remember the last image or video requested by the page.
            if (request.getUrl().getEncodedPath().contains(".jpg")) {
                filePath = request.getUrl().toString();
                this.activity.mediaUrl = filePath;
                this.activity.imageUrl = filePath;
            } else if (request.getUrl().getEncodedPath().contains(".mp4")) {
                filePath = request.getUrl().toString();
                this.activity.mediaUrl = filePath;
                this.activity.videoUrl = filePath;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }
}
