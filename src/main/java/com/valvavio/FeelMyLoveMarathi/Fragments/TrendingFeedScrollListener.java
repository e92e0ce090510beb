/*
 * Pages a FeedFragment2 feed laid out in a staggered grid. Near the end of the list it calls
 * loadFeed with the last item's key and sort "1". It sets the fragment's page to 0 on every scroll
 * and reads its loading and items fields.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.valvavio.KannadaSMSCollections.R;

class TrendingFeedScrollListener extends RecyclerView.OnScrollListener {

    final FeedFragment2 fragment;

    TrendingFeedScrollListener(FeedFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);
        fragment.page = 0;
        // The cast requires a staggered grid manager; only the first span's first visible position
        // drives the check.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int[] firstVisibleItems = null;
        firstVisibleItems = layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = firstVisibleItems[0];

        // Load the next page once the end of a full list comes into view
        if (!fragment.loading) {
            // Example: 50 items, first visible 44 and 5 children gives 49 >= 49, so a load starts;
            // fewer than 50 adapter items never page.
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount - 1 && firstVisibleItem >= 0 && totalItemCount >= 50) {
                int positionEnd = fragment.items.size();
                String startImageId = fragment.items.get(positionEnd-1).getKey();
                // The key starts with "kchD" rather than the Dp listeners' "kD", and it is built
                // from the fragment's string resources, so the fragment must be attached.
                fragment.loadFeed("kchD"+fragment.getString(R.string.TAG_pt)+"yr"+fragment.getString(R.string.TAG_IMGNFRSH), startImageId, fragment.page, "1");
            }
        }
    }
}
