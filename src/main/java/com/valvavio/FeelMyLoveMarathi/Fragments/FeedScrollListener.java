/*
 * Endless-scroll trigger for TrendingFragment. On every scroll event it checks whether the list is
 * near its end and, if no load is running, asks the fragment for the page after the last item's
 * page key. The fragment's tabName picks the final argument, and the trending response and error
 * listeners clear the loading flag it tests.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.KannadaSMSCollections.R;

class FeedScrollListener extends RecyclerView.OnScrollListener{
    final TrendingFragment fragment;

    FeedScrollListener(TrendingFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Reset on each scroll event, so every request below passes page number 0.
        fragment.pageNumber=0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemsCount = layoutManager.getItemCount();
        // This is the first visible position; adding the visible child count gives the position
        // just past the last visible row.
        int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();


        // Load the next page once the end of a full list is reached
        if (!fragment.loading && visibleItemCount + lastVisibleItemPosition >= totalItemsCount - 1  && lastVisibleItemPosition >= 0 && totalItemsCount >= 50)
        {
                int itemCount = fragment.items.size();
            // The last item's page key is sent with direction "1".
            FeedItem feedItem = fragment.items.get(itemCount - 1);
                // Trending sends "2", Popular sends "3", and any other tab sends "1" as the last
                // argument.
                if (fragment.tabName.equalsIgnoreCase("Trending")){
                    fragment.loadImages("kvd"+fragment.getString(R.string.TAG_tt)+"yr"+fragment.getString(R.string.TAG_IMGNFRSH), feedItem.getPageKey(), fragment.pageNumber, "1","2");
                }
            else if (fragment.tabName.equalsIgnoreCase("Popular")){
                    fragment.loadImages("kvd"+fragment.getString(R.string.TAG_tt)+"yr"+fragment.getString(R.string.TAG_IMGNFRSH), feedItem.getPageKey(), fragment.pageNumber, "1","3");
                }
            else {
                    fragment.loadImages("kvd"+fragment.getString(R.string.TAG_tt)+"yr"+fragment.getString(R.string.TAG_IMGNFRSH), feedItem.getPageKey(), fragment.pageNumber, "1","1");
            }

        }
    }}
