/*
 * Touches a view, so it must run on the UI thread, and swipeRefresh must be set by then.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

/** Stops DpFragment's refresh spinner. */
class DpRefreshRunnable implements Runnable {
    final DpFragment fragment;

    DpRefreshRunnable(DpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(false);
    }
}
