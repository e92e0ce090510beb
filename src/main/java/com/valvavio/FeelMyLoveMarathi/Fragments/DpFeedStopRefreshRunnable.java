/*
 * Hides the given fragment's swipe-refresh spinner when run; swipeRefresh must already be set by
 * then.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class DpFeedStopRefreshRunnable implements Runnable {

    final DpFragment2 fragment;

    DpFeedStopRefreshRunnable(DpFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
