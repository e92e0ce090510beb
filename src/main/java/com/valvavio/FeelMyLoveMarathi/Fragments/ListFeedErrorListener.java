/*
 * Volley failure callback for a DpFragment list request: it drops the error and clears the
 * fragment's loading flag.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ListFeedErrorListener implements Response.ErrorListener {
    final DpFragment fragment;
    ListFeedErrorListener(DpFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loading=false;
    }
}
