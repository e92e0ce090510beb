/*
 * Volley success callback for a DpFragment feed request. It parses the response's "feed" array
 * into FeedItem objects in its own batch list, then merges that batch into the fragment's items
 * and notifies the adapter. loadMode 1 puts the batch at the top. Any other mode appends to a
 * non-empty list or fills an empty one.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DpFeedResponseListener implements Response.Listener<JSONObject> {
    final DpFragment fragment;
    final ArrayList items;
    final int loadMode;
    DpFeedResponseListener(DpFragment fragment,ArrayList items,int mode){
        this.fragment=fragment;
        this.items=items;
        this.loadMode=mode;
    }
    @Override
    public void onResponse(JSONObject response) {
        if (response.toString()!=null){
            try {
                // A missing "feed" key or a missing field in an entry raises JSONException, which
                // stops parsing; entries read before it are still merged below.
                JSONArray feedArray = response.getJSONArray("feed");
                for (int i = 0; i < feedArray.length(); i++) {
                    JSONObject feedObj = feedArray
                            .getJSONObject(i);
                    FeedItem item = new FeedItem();
                    // id arrives as a string and is parsed to an int; a NumberFormatException from
                    // this call is not caught here.
                    item.setId(Integer.valueOf(feedObj.getString("id")));
                    item.setName(feedObj.getString("name"));
                    item.setStatus(feedObj
                            .getString("status"));
                    item.setImage(feedObj.getString("image"));
                    item.setProfilePic(feedObj.getString("profilePic"));
                    item.setTimeStamp(feedObj.getString("timeStamp"));
                    item.setUrl(feedObj.getString("url"));
                    items.add(item);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Example: 30 items shown and 10 fetched gives 40 items, positions 0 to 9 announced,
            // and the view jumps to the top.
            if (loadMode==1){
                fragment.items.addAll(0,items);
                fragment.adapter.notifyItemRangeInserted(0, items.size());
                fragment.recyclerView.scrollToPosition(0);
            }
            else if(fragment.items.size()>0){
                // Read before addAll, so oldSize is where the new batch starts.
                final int oldSize= fragment.items.size();
                fragment.items.addAll(items);
                // The range notice runs later from the RecyclerView's message queue, and the batch
                // size is read when it runs.
                fragment.recyclerView.post(new DpInsertRangeRunnable(this, oldSize));
            }
            else {
                fragment.items.clear();
                fragment.items.addAll(items);
                fragment.adapter.notifyDataSetChanged();
            }
        }
        // Reached on every path, a JSON error included.
        fragment.loading=false;

    }
}
