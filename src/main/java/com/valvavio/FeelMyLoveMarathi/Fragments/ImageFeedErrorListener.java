/*
 * Volley error callback for ImageFeedFragment; the grid and the refresh spinner are left as they
 * were.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Only clears loading so a later scroll can retry. */
class ImageFeedErrorListener implements Response.ErrorListener {
    final ImageFeedFragment fragment;

    ImageFeedErrorListener(ImageFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loading = false;
    }
}
