package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * Only clears the loading flag. The list stays unchanged, and scrolling can try again.
 */
class TrendingFeedErrorListener implements b.a.a.s.a_2 {
    final TrendingFragment fragment;
    TrendingFeedErrorListener(TrendingFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void a(b.a.a.x error) {
        fragment.loading=false;

    }
}
