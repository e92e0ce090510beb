/*
 * Parses the "feed" array of a Volley JSON response into FeedItem objects, collects them in the
 * results list it was given, and merges them into DpFragment2's items. Mode 1 puts them at the top
 * and scrolls there. Any other mode appends them and posts a GridTailInsertedRunnable to the
 * recycler view to notify the adapter later, or it refills an empty list and refreshes the whole
 * adapter. In every case the fragment's loading flag is cleared at the end.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GridPageResponseListener implements Response.Listener<JSONObject>{
    final DpFragment2 fragment;
    final ArrayList results;

    final int mode;
    GridPageResponseListener(DpFragment2 fragment, ArrayList results, int mode){
        this.fragment=fragment;
        this.results=results;
        this.mode=mode;
    }
    @Override
    public void onResponse(JSONObject response) {
        if(response.toString()!=null){
            try {
                JSONArray feed=response.getJSONArray("feed");

                for(int i=0;i<feed.length();i++){
                    JSONObject result=feed.getJSONObject(i);

                    FeedItem item=new FeedItem();
                    // The id arrives as a string and is converted to an int. A non-numeric value
                    // throws NumberFormatException, which the JSONException handler below does not
                    // catch.
                    item.setId(Integer.valueOf(result.getString("id")).intValue());
                    item.setName(result.getString("name"));

                    item.setStatus(result.getString("status"));
                    item.setImage(result.getString("image"));

                    item.setProfilePic(result.getString("profilePic"));
                    item.setTimeStamp(result.getString("timeStamp"));
                    item.setUrl(result.getString("url"));

                    results.add(item);

                }
            } catch (JSONException e) {
                // A JSONException stops parsing at the first bad entry. Items parsed before it
                // stay in results and are still merged below, and a missing "feed" array leaves
                // results empty.
                e.printStackTrace();
            }
            if(mode==1){
                // refresh: new items go on top
                fragment.items.addAll(0, results);
                // Items added at index 0 are notified as a range starting at 0, so the items that
                // were already shown move down by results.size().
                fragment.adapter.notifyItemRangeInserted(0, results.size());
                fragment.recyclerView.scrollToPosition(0);
            }else {
                if (fragment.items.size() > 0) {
                    // The old size is where the new items begin. For example, with 20 items and 10
                    // results the list grows to 30 and the posted runnable notifies the range (20,
                    // 10).
                    int position = fragment.items.size();
                    fragment.items.addAll(results);
                    fragment.recyclerView.post(new GridTailInsertedRunnable(this, position));

                } else {

                    // An empty list is filled directly and the whole adapter is refreshed, rather
                    // than notifying a range.
                    fragment.items.clear();
                    fragment.items.addAll(results);
                    fragment.adapter.notifyDataSetChanged();

                }
            }

        }
        // Runs whether or not parsing succeeded, so a malformed response does not leave loading
        // stuck at true.
        fragment.loading=false;
    }
}
