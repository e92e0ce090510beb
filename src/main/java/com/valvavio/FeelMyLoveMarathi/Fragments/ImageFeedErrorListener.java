package com.valvavio.FeelMyLoveMarathi.Fragments;

/** Only clears loading so a later scroll can retry. */
class ImageFeedErrorListener implements b.a.a.s.a_2 {
    final ImageFeedFragment fragment;

    ImageFeedErrorListener(ImageFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.a.a.x error) {
        fragment.loading = false;
    }
}
