package com.valvavio.FeelMyLoveMarathi.Fragments;

/** Clears FeedFragment's loading flag and dismisses its dialog; the list stays unchanged. */
class FeedErrorListener implements b.a.a.s.a_2 {
    final FeedFragment fragment;

    FeedErrorListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.a.a.x error) {
        stopLoading(fragment);
    }

    static void stopLoading(FeedFragment fragment) {
        fragment.isLoading = false;
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }
}
