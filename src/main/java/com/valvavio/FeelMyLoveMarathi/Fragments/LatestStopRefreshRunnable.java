/*
 * Stops ImageListFragment's pull-to-refresh spinner by calling setRefreshing(false) on its swipe
 * layout.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class LatestStopRefreshRunnable implements Runnable {
    final ImageListFragment fragment;

    LatestStopRefreshRunnable(ImageListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
