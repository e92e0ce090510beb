/*
 * Handles one Volley response for FeedFragment2 by reading it into its own list, merging that list
 * into the fragment's list and clearing loading.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.ArrayList;

import org.json.JSONObject;

/** Merges one page into FeedFragment2's list (page 1 is a refresh, on top). */
class FeedResponseListener2 implements Response.Listener<JSONObject> {
    final FeedFragment2 fragment;
    final ArrayList<FeedItem> results;
    final int mode;

    FeedResponseListener2(FeedFragment2 fragment, ArrayList<FeedItem> results, int mode) {
        this.fragment = fragment;
        this.results = results;
        this.mode = mode;
    }

    @Override
    public void onResponse(JSONObject response) {
        // read appends, so results must start empty for each request or earlier items are merged
        // again.
        FeedPage.read(response, results);
        FeedPage.merge(fragment.items, results, mode, fragment.adapter, fragment.recyclerView);
        fragment.loading = false;
    }
}
