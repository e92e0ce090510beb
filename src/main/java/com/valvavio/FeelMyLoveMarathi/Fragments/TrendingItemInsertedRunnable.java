package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * Posted after the items are appended. It passes position + 1 and the page size: position 20 with
 * 10 results gives (21, 10).
 */
class TrendingItemInsertedRunnable implements Runnable {
    final int position;
    final TrendingResponseListener parent;

    TrendingItemInsertedRunnable(TrendingResponseListener parent,int position){
        this.parent=parent;
        this.position=position;
    }

    @Override
    public void run() {
        // notify the adapter of the appended items
        parent.fragment.adapter.a(position+1,parent.results.size());
    }
}
