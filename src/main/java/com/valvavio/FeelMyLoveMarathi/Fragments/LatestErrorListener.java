/*
 * Volley error callback for ImageListFragment requests. It only clears the fragment's loading
 * flag, leaving the item list and adapter unchanged.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LatestErrorListener implements Response.ErrorListener{

    final ImageListFragment fragment;

    LatestErrorListener(ImageListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.loading=false;
    }
}
