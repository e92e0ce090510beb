package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * Only clears the loading flag. The list stays unchanged, and scrolling can try again.
 */
class DpFeedErrorListener implements b.a.a.s.a_2 {
    final DpFragment fragment;
    DpFeedErrorListener(DpFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void a(b.a.a.x error) {
        fragment.loading=false;

    }
}
