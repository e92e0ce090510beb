/*
 * On each scroll callback, resets ImageListFragment's page to 0 and, near the end of a long enough
 * list, asks the fragment to load the next page. A load starts only when none is in progress, the
 * child count plus the first visible position reaches at least total minus one, a position is
 * visible, and there are at least 50 items. The layout manager must be a LinearLayoutManager, or
 * the cast fails.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.KannadaSMSCollections.R;

class LatestScrollListener extends RecyclerView.OnScrollListener {
    final ImageListFragment fragment;

    LatestScrollListener(ImageListFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView,int newState){
        super.onScrollStateChanged(recyclerView,newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView ,int dx ,int dy){
        super.onScrolled(recyclerView, dx, dy);
        // Reset on every scroll, so loadImages() always receives page 0 from here.
        fragment.page=0;
        LinearLayoutManager layoutManager=(LinearLayoutManager) recyclerView.getLayoutManager();
        int pastVisibleItems=layoutManager.getChildCount();
        int totalItemCount=layoutManager.getItemCount();
        int lastVisibleItem=layoutManager.findFirstVisibleItemPosition();




        // near the end of the list: load the next page
        if(!fragment.loading && (pastVisibleItems+lastVisibleItem) >=totalItemCount-1 && lastVisibleItem>=0 && totalItemCount>=50){

            // For example, 10 children with first visible position 40 gives 50, which is at least
            // 51 - 1, and 51 is at least 50, so the last item's page key becomes lastId.
            int itemCount=fragment.items.size();
            FeedItem feedItem=fragment.items.get(itemCount-1);
            String lastId=feedItem.getPageKey();

            // The key is made from keyPrefix and string resources, and it is sent with "imgsms",
            // lastId, page and the fragment's sortType.
            fragment.loadImages(fragment.keyPrefix + fragment.getString(R.string.TAG_ru) + fragment.getString(R.string.TAG_up) + fragment.getString(R.string.SCat) + fragment.getString(R.string.ea) + "c" + fragment.keyPrefix + "yr" + fragment.getString(R.string.TAG_Ru)+fragment.getString(R.string.TAG_MGNFRSH),"imgsms",lastId,fragment.page,fragment.sortType);

        }
    }
}
