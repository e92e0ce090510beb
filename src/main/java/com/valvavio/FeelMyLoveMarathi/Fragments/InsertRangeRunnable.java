package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * Posted by ListFeedResponseListener after appending; passes old size and batch size,
 * e.g. (50, 20).
 */
class InsertRangeRunnable implements Runnable{
    final ListFeedResponseListener listener;
    final int position;
    InsertRangeRunnable(ListFeedResponseListener listener, int position){
        this.listener=listener;
        this.position=position;
    }
    @Override
    public void run() {
        listener.fragment.adapter.notifyItemRangeInserted(position,
                listener.items.size());

    }
}
