/*
 * Opens ShareHelper category "A" with a fixed Unicode title on click, using the host fragment's
 * activity, which is null once the fragment is detached.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.ShareHelper;

class ShareAClickListener implements View.OnClickListener {

    final HostFragment fragment;

    ShareAClickListener(HostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.openCategory(fragment.getActivity(), "A", "\u0938\u094d\u091f\u0947\u091f\u0938");
    }

}
