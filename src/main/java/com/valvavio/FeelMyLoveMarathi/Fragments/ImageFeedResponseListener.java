/*
 * Takes one successful JSON page for ImageFeedFragment. FeedPage.read fills this listener's
 * results list from the response, and FeedPage.merge folds those results into the fragment's items
 * with the chosen mode, using its adapter and recycler view. Only after that is the fragment's
 * loading flag cleared.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.ArrayList;

import org.json.JSONObject;

/** Merges one page into ImageFeedFragment's grid (mode 1 on top) and clears loading. */
class ImageFeedResponseListener implements Response.Listener<JSONObject> {
    final ImageFeedFragment fragment;
    final ArrayList<FeedItem> results;
    final int mode;

    ImageFeedResponseListener(ImageFeedFragment fragment, ArrayList<FeedItem> results, int mode) {
        this.fragment = fragment;
        this.results = results;
        this.mode = mode;
    }

    @Override
    public void onResponse(JSONObject response) {
        FeedPage.read(response, results);
        FeedPage.merge(fragment.items, results, mode, fragment.adapter, fragment.recyclerView);
        fragment.loading = false;
    }
}
