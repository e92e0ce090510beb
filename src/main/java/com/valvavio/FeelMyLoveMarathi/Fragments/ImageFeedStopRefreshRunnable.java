/*
 * Stops the fragment's swipe-refresh animation when run; the fragment's swipeRefresh must already
 * be set.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class ImageFeedStopRefreshRunnable implements Runnable {

    final ImageFeedFragment fragment;

    ImageFeedStopRefreshRunnable(ImageFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
