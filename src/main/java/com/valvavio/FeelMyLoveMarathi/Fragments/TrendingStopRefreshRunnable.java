/*
 * Stops TrendingFragment2's pull-to-refresh spinner by calling setRefreshing(false) on its swipe
 * layout.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class TrendingStopRefreshRunnable implements Runnable {
    final TrendingFragment2 fragment;

    TrendingStopRefreshRunnable(TrendingFragment2 fragment){
        this.fragment=fragment;
    }
    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
