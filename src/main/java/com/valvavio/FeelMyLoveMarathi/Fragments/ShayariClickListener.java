/*
 * Click handler that opens the category coded "R", with its label, through ShareHelper from the
 * host fragment's activity.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.ShareHelper;

class ShayariClickListener implements View.OnClickListener {
    final HostFragment fragment;
    ShayariClickListener(HostFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.openCategory(fragment.getActivity(), "R", "शायरी");
    }
}
