/*
 * Holds a FeedFragment and, when run, sets its swipeRefresh view to not refreshing.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

/** Stops FeedFragment's refresh spinner. */
class RefreshDelayRunnable implements Runnable {
    final FeedFragment fragment;

    RefreshDelayRunnable(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
