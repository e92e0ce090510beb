/*
 * Volley error callback for FeedFragment2; it leaves the list, the refresh spinner and any dialog
 * untouched.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Only clears loading so a later scroll can retry. */
class FeedErrorListener2 implements Response.ErrorListener {
    final FeedFragment2 fragment;

    FeedErrorListener2(FeedFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loading = false;
    }
}
