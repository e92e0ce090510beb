/*
 * Touches a view, so it must run on the UI thread, and FeedFragment2's swipeRefresh must exist by
 * then.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

/** Stops FeedFragment2's refresh spinner. */
class FeedRefreshRunnable implements Runnable {
    final FeedFragment2 fragment;

    FeedRefreshRunnable(FeedFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
