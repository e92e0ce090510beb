package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * Posted after the items are appended. It passes the position and the page size: position 20 with
 * 10 results gives (20, 10).
 */
class GridTailInsertedRunnable implements Runnable {
    final int position;
    final GridPageResponseListener parent;

    GridTailInsertedRunnable(GridPageResponseListener parent,int position){
        this.parent=parent;
        this.position=position;
    }

    @Override
    public void run() {
        // notify the adapter of the appended items
        parent.fragment.adapter.notifyItemRangeInserted(position,parent.results.size());
    }
}
