/*
 * Volley error callback for DpFragment2. It clears only the loading flag and leaves the items and
 * adapter unchanged.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class GridRetryErrorListener implements Response.ErrorListener{

    final DpFragment2 fragment;

    GridRetryErrorListener(DpFragment2 fragment){
        this.fragment=fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.loading=false;
    }
}
