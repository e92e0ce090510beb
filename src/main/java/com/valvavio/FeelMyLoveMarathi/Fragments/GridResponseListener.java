/*
 * Parses the "feed" array of a Volley JSON response into FeedItem objects, gathers them in the
 * results list it was given, and always adds them to the end of DpFragment2's item list. When the
 * list already has items, a GridItemInsertedRunnable posted to the recycler view notifies the new
 * range. An empty list is refilled and the whole adapter is refreshed. The fragment's loading flag
 * is then cleared.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.android.volley.Response;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GridResponseListener implements Response.Listener<JSONObject>{
    final DpFragment2 fragment;
    final ArrayList results;

    GridResponseListener(DpFragment2 fragment,ArrayList results){
        this.fragment=fragment;
        this.results=results;
    }
    @Override
    public void onResponse(JSONObject response) {
        if(response.toString()!=null){
            try {
                JSONArray feed=response.getJSONArray("feed");

                for(int i=0;i<feed.length();i++){
                    JSONObject result=feed.getJSONObject(i);

                    FeedItem item=new FeedItem();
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
                // Parsing stops at the first malformed entry, and the items already parsed are
                // still merged.
                e.printStackTrace();
            }
            if(fragment.items.size() >0){
                // With 20 items and 10 results, position is 20, the list becomes 30, and (20, 10)
                // is notified.
                int position=fragment.items.size();
                fragment.items.addAll(results);
                fragment.recyclerView.post(new GridItemInsertedRunnable(this, position));

            }else{

                fragment.items.clear();
                fragment.items.addAll(results);
                fragment.adapter.notifyDataSetChanged();

            }

        }
        fragment.loading=false;
    }
}
