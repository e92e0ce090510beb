package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * Posted after a DpFragment append; passes old size and batch size, e.g. (50, 20).
 */
class DpInsertRangeRunnable implements Runnable{
    final DpFeedResponseListener listener;
    final int position;
    DpInsertRangeRunnable(DpFeedResponseListener listener, int position){
        this.listener=listener;
        this.position=position;
    }
    @Override
    public void run() {
        listener.fragment.adapter.notifyItemRangeInserted(position,
                listener.items.size());

    }
}
