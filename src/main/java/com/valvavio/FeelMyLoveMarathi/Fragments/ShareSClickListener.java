/*
 * Opens ShareHelper category "S" with a fixed Unicode title on click, using the host fragment's
 * activity, which is null once the fragment is detached.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.ShareHelper;

class ShareSClickListener implements View.OnClickListener {

    final HostFragment fragment;

    ShareSClickListener(HostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.openCategory(fragment.getActivity(), "S", "\u092c\u0947\u0935\u092b\u093e");
    }

}
