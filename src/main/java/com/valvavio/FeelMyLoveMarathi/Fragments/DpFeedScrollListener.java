/*
 * Pages a list-based image feed. On each scroll event it reads the LinearLayoutManager's visible
 * window. When the fragment is not already loading and the end of the list is near, it asks the
 * fragment for items after its current last one. It writes the fragment's page field and reads its
 * loading, items and category fields.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.KannadaSMSCollections.R;

class DpFeedScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Its fields are read, and its load methods are called, for as long as this listener is
     * attached.
     */
    final DpFragment2 fragment;

    DpFeedScrollListener(DpFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);
        // Every scroll event resets page to 0 before any load, so each request issued from here is
        // passed page 0.
        fragment.page = 0;
        // The cast requires the RecyclerView to use a LinearLayoutManager or a subclass; any other
        // manager throws ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // Load the next page once the end of a full list comes into view
        if (!fragment.loading) {
            // Example: 50 items, first visible 42 and 7 visible gives 49 >= 49, so a load starts.
            // firstVisibleItem is -1 when nothing is laid out, and at least 50 adapter items are
            // needed before paging.
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount - 1 && firstVisibleItem >= 0 && totalItemCount >= 50) {
                // The last item of the fragment's own list is the start point for the next
                // request.
                int positionEnd = fragment.items.size();
                FeedItem feedItem = fragment.items.get(positionEnd-1);
                // The fragment's category picks the request. Trending and Popular continue from the
                // last item's key, any other category from its id, all with sort "1".
                if (fragment.category.equalsIgnoreCase("Trending DP")) {
                    String startImageId = feedItem.getKey();
                    fragment.loadTrendingImages("kD" + fragment.getString(R.string.TAG_pt) + "yr" + fragment.getString(R.string.TAG_IMGNFRSH), startImageId, fragment.page, "1");
                } else if (fragment.category.equalsIgnoreCase("Popular DP")) {
                    String startImageId = feedItem.getKey();
                    fragment.loadPopularImages("kD" + fragment.getString(R.string.TAG_pt) + "yr" + fragment.getString(R.string.TAG_IMGNFRSH), startImageId, fragment.page, "1");
                } else {
                    int startPos = feedItem.getId();
                    fragment.loadImagesWithDialog(fragment.getString(R.string.TAG_IMGCAT) + "Tyr" + fragment.getString(R.string.TAG_IMGNFRSH), "imgsms", startPos, fragment.category, "1", fragment.page);
                }
            }
        }
    }
}
