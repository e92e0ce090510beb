/*
 * Opens ShareHelper category "W" with a fixed Unicode title on click, using the host fragment's
 * activity, null once detached.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.ShareHelper;

class ShareWClickListener implements View.OnClickListener {

    final HostFragment fragment;

    ShareWClickListener(HostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.openCategory(fragment.getActivity(), "W", "\u092c\u0927\u093e\u0908");
    }

}
