/*
 * Watches FeedFragment's list scroll and, once the end is near and no load is running, requests
 * the next page through one of two fragment methods. Trending pages by the last item's page key;
 * any other feedType pages by its id, with a key built from string resources.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.KannadaSMSCollections.R;

/**
 * Pages FeedFragment's list: near the end of a list of 50 or more, it asks for the items older
 * than the last one, from the endpoint that feedType picks.
 */
class FragmentScrollListener extends RecyclerView.OnScrollListener {
    final FeedFragment fragment;

    FragmentScrollListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Reset to 0 on every scroll event, so pages requested here always carry index 0.
        fragment.pageIndex = 0;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Example: with 50 items, first visible 45 and 4 visible, 49 >= 49, so loading starts.
        if (!fragment.isLoading && visibleItemCount + firstVisibleItem >= totalItemCount - 1
                && firstVisibleItem >= 0 && totalItemCount >= 50) {
            FeedItem feedItem = fragment.feedItems.get(fragment.feedItems.size() - 1);
            if (fragment.feedType.equalsIgnoreCase("Trending")) {
                fragment.loadFeedList(feedItem.getPageKey(), fragment.pageIndex, "1");
            } else {
                fragment.loadImageFeed("ksSP" + fragment.getString(R.string.TAG_pp) + "yr" + fragment.getString(R.string.TAG_IMGNFRSH),
                        feedItem.getId(), fragment.pageIndex, "1");
            }
        }
    }
}
