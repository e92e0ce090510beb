/*
 * Takes one successful JSON page for FeedFragment in the same order as the image grid: read the
 * response into the given list, merge it into feedItems through the fragment's adapter and
 * recycler view, then end loading.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Merges one page into FeedFragment's list (mode 1 on top), then clears the loading flag and
 * dismisses the loading dialog.
 */
class PagedFeedResponseListener implements Response.Listener<JSONObject> {
    final FeedFragment fragment;
    final ArrayList<FeedItem> items;
    final int mode;

    PagedFeedResponseListener(FeedFragment fragment, ArrayList<FeedItem> items, int mode) {
        this.fragment = fragment;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public void onResponse(JSONObject response) {
        FeedPage.read(response, items);
        FeedPage.merge(fragment.feedItems, items, mode, fragment.adapter, fragment.recyclerView);
        // The error listener's stopLoading is reused, so success and failure leave the fragment in
        // the same state.
        FeedErrorListener.stopLoading(fragment);
    }
}
