package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * Posted after a DpFragment append; passes old size plus one and batch size, e.g. (51, 20).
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
        listener.fragment.adapter.a(position + 1,
                listener.items.size());

    }
}
