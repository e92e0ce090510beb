/*
 * Runnable that turns off the pull-to-refresh spinner of the TrendingFragment it was given.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

class StopRefreshRunnable implements Runnable{
    final TrendingFragment fragment;
    StopRefreshRunnable(TrendingFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
