package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * Posted to the recycler view after the items are appended. It passes the position and the page
 * size: position 20 with 10 results gives (20, 10).
 */
class GridItemInsertedRunnable implements Runnable {
    final int position;
    final GridResponseListener parent;

    GridItemInsertedRunnable(GridResponseListener parent,int position){
        this.parent=parent;
        this.position=position;
    }

    @Override
    public void run() {
        // notify the adapter of the appended items
        parent.fragment.adapter.notifyItemRangeInserted(position, parent.results.size());
    }
}
