/*
 * Pages an image grid laid out by a StaggeredGridLayoutManager. When the fragment is not loading
 * and the end of the list comes into view, it asks for images after the last item's id. It writes
 * the fragment's page field and reads loading and items.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

class ImageFeedScrollListener extends RecyclerView.OnScrollListener {

    final ImageFeedFragment fragment;

    ImageFeedScrollListener(ImageFeedFragment fragment) {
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
        // The cast requires a staggered grid manager. Passing null lets
        // findFirstVisibleItemPositions allocate one entry per span, and only the first span's
        // position is used.
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int[] firstVisibleItems = null;
        firstVisibleItems = layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = firstVisibleItems[0];

        // Load the next page once the end of a full list comes into view
        if (!fragment.loading) {
            // Example: 60 items, first visible 52 and 8 children gives 60 >= 59, so a load starts;
            // with fewer than 50 adapter items it never pages.
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount - 1 && firstVisibleItem >= 0 && totalItemCount >= 50) {
                int positionEnd = fragment.items.size();
                int imageId = fragment.items.get(positionEnd-1).getId();
                fragment.loadImages(imageId, "1", fragment.page);
            }
        }
    }
}
