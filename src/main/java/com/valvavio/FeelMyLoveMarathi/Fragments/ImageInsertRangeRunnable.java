package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * Posted after a trending append; passes old size and batch size, e.g. 50 and 20 give
 * (50, 20).
 */
class ImageInsertRangeRunnable implements Runnable{
    final TrendingFeedResponseListener listener;
    final int position;
    ImageInsertRangeRunnable(TrendingFeedResponseListener listener, int position){
    this.listener=listener;
    this.position=position;
    }
    @Override
    public void run() {
        listener.fragment.adapter.notifyItemRangeInserted(position,
                        listener.items.size());

    }
}
