/*
 * Volley error callback for TrendingFragment2 requests. It only clears the loading flag, leaving
 * the item list and adapter untouched.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrendingErrorListener implements Response.ErrorListener{

    final TrendingFragment2 fragment;

    TrendingErrorListener(TrendingFragment2 fragment){
        this.fragment=fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.loading=false;
    }
}
