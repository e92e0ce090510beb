package com.valvavio.FeelMyLoveMarathi.Fragments;

/**
 * Only clears loading so a later scroll can retry. The list stays unchanged and nothing is shown.
 */
class GridLoadErrorListener implements b.a.a.s.a_2{

    final DpFragment2 fragment;

    GridLoadErrorListener(DpFragment2 fragment){
        this.fragment=fragment;
    }

    @Override
    public void a(b.a.a.x volleyError) {
        fragment.loading=false;
    }
}
