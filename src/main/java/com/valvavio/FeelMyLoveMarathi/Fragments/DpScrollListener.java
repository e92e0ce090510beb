/*
 * Watches DpFragment's grid scroll and, when the last rows come into view and no load is running,
 * asks the fragment for the next page. The request depends on category: Trending and Popular fetch
 * by the last item's key, and any other category fetches by its id.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.KannadaSMSCollections.R;

/**
 * Pages DpFragment's three-column grid: near the end of a grid of 50 or more, it asks for the
 * items after the last one, by the fragment's category as onRefresh does.
 */
class DpScrollListener extends RecyclerView.OnScrollListener {
    final DpFragment fragment;

    DpScrollListener(DpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Set to 0 on every scroll event, so every fetch from here passes page 0.
        fragment.pageNumber = 0;
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        // Uses the first span's first visible position, which is -1 when nothing is laid out; the
        // check below rejects that case.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null)[0];
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        // Example: with 60 items, first visible 55 and 4 visible, 59 >= 59, so a fetch starts;
        // with fewer than 50 items it never pages.
        if (!fragment.loading && visibleItemCount + firstVisibleItem >= totalItemCount - 1
                && firstVisibleItem >= 0 && totalItemCount >= 50) {
            FeedItem feedItem = fragment.items.get(fragment.items.size() - 1);
            // Key assembled from string resources and passed on as is.
            String key = "kD" + fragment.getString(R.string.TAG_pt) + "yr" + fragment.getString(R.string.TAG_IMGNFRSH);
            if (fragment.category.equalsIgnoreCase("Trending DP")) {
                fragment.fetchTrendingDp(key, feedItem.getKey(), fragment.pageNumber, "1");
            } else if (fragment.category.equalsIgnoreCase("Popular DP")) {
                fragment.fetchPopularDp(key, feedItem.getKey(), fragment.pageNumber, "1");
            } else {
                fragment.fetchCategoryDp(fragment.getString(R.string.TAG_IMGCAT) + "Tyr" + fragment.getString(R.string.TAG_IMGNFRSH),
                        "imgsms", feedItem.getId(), fragment.category, "1", fragment.pageNumber);
            }
        }
    }
}
