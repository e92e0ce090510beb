package com.valvavio.FeelMyLoveMarathi.Fragments;

/** Only clears loading so a later scroll can retry. */
class FeedErrorListener2 implements b.a.a.s.a_2 {
    final FeedFragment2 fragment;

    FeedErrorListener2(FeedFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.a.a.x error) {
        fragment.loading = false;
    }
}
