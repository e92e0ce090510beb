/*
 * Static helpers shared by the feed listeners: read turns a response's feed array into FeedItems,
 * and merge places them in the shown list and tells the adapter which range changed. The page list
 * is filled first and merged whole, so the adapter sees one insertion per response.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.RecyclerView;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads one page of a server feed and merges it into a fragment's list, as the listeners do. */
final class FeedPage {

    private FeedPage() {
    }

    /** A parse failure partway keeps the items read so far. */
    static void read(JSONObject response, List<FeedItem> into) {
        try {
            JSONArray feed = response.getJSONArray("feed");
            for (int i = 0; i < feed.length(); i++) {
                JSONObject result = feed.getJSONObject(i);
                FeedItem item = new FeedItem();
                // id arrives as a string; a non-numeric value throws NumberFormatException, which
                // the JSONException catch does not stop.
                item.setId(Integer.valueOf(result.getString("id")));
                item.setName(result.getString("name"));
                item.setStatus(result.getString("status"));
                item.setImage(result.getString("image"));
                item.setProfilePic(result.getString("profilePic"));
                item.setTimeStamp(result.getString("timeStamp"));
                item.setUrl(result.getString("url"));
                into.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** mode 1 is a refresh and puts the page on top; otherwise it is appended, or fills an empty list. */
    static void merge(List<FeedItem> items, List<FeedItem> page, int mode, RecyclerView.Adapter<?> adapter,
            RecyclerView recyclerView) {
        if (mode == 1) {
            items.addAll(0, page);
            adapter.notifyItemRangeInserted(0, page.size());
            recyclerView.scrollToPosition(0);
        } else if (items.size() > 0) {
            // Example: 60 items plus a page of 20 inserts at 60 and notifies positions 60 to 79.
            int position = items.size();
            items.addAll(page);
            adapter.notifyItemRangeInserted(position, page.size());
        } else {
            items.addAll(page);
            // A full refresh, because the list was empty.
            adapter.notifyDataSetChanged();
        }
    }
}
