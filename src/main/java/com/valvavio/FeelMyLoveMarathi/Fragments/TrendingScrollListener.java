/*
 * On each scroll callback, resets TrendingFragment2's page to 0 and loads another page when the
 * user nears the end of a staggered grid of at least 50 items and no load is in progress. The last
 * item's page key is sent as lastId. The fragment's sortType chooses the final argument to
 * loadImages(). The layout manager must be a StaggeredGridLayoutManager, or the cast fails.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.KannadaSMSCollections.R;

class TrendingScrollListener extends RecyclerView.OnScrollListener {
    final TrendingFragment2 fragment;

    TrendingScrollListener(TrendingFragment2 fragment){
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
        StaggeredGridLayoutManager layoutManager=(StaggeredGridLayoutManager) recyclerView.getLayoutManager();
        int pastVisibleItems=layoutManager.getChildCount();
        int totalItemCount=layoutManager.getItemCount();
        // Takes the first visible position of the first span, and -1 when nothing is visible,
        // which the check below rejects.
        int lastVisibleItem=layoutManager.findFirstVisibleItemPositions(null)[0];




        // near the end of the list: load the next page
        if(!fragment.loading && (pastVisibleItems+lastVisibleItem) >=totalItemCount-1 && lastVisibleItem>=0 && totalItemCount>=50){

            // For example, 12 children with first position 40 gives 52, which is at least 53 - 1,
            // and 53 is at least 50, so the last item's key is used.
            int itemCount=fragment.items.size();
            FeedItem feedItem=fragment.items.get(itemCount-1);
            String lastId=feedItem.getPageKey();

            // Comparisons ignore case. "Trending" sends "4", "Popular" sends "5", and any other
            // value sends "1", while the key, lastId, page and "1" are the same in every branch. A
            // null sortType throws here.
            if(fragment.sortType.equalsIgnoreCase("Trending")){
                lastId=feedItem.getPageKey();
                fragment.loadImages("kvd" + fragment.getString(R.string.TAG_tt) + "yr" + fragment.getString(R.string.TAG_IMGNFRSH),lastId,fragment.page,"1","4");
            }else if(fragment.sortType.equalsIgnoreCase("Popular")){
                lastId=feedItem.getPageKey();
                fragment.loadImages("kvd" + fragment.getString(R.string.TAG_tt) + "yr" + fragment.getString(R.string.TAG_IMGNFRSH),lastId,fragment.page,"1","5");
            }else {
                lastId=feedItem.getPageKey();
                fragment.loadImages("kvd" + fragment.getString(R.string.TAG_tt) + "yr" + fragment.getString(R.string.TAG_IMGNFRSH), lastId, fragment.page, "1", "1");
            }

        }
    }
}
