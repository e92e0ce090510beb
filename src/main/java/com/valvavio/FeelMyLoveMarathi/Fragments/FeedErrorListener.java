/*
 * Error callback for FeedFragment's Volley requests; stopLoading is static and package-visible so
 * the same reset can run from other code.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Clears FeedFragment's loading flag and dismisses its dialog; the list stays unchanged. */
class FeedErrorListener implements Response.ErrorListener {
    final FeedFragment fragment;

    FeedErrorListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        stopLoading(fragment);
    }

    static void stopLoading(FeedFragment fragment) {
        fragment.isLoading = false;
        // Dismisses only a dialog that exists and is showing.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }
}
