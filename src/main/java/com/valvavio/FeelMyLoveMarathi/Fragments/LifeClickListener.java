/*
 * Click handler that opens the category coded "L", with its label, through ShareHelper in the host
 * fragment's activity.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.widgets.ShareHelper;

class LifeClickListener implements View.OnClickListener {
    final HostFragment fragment;

    LifeClickListener(HostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View paramView) {
        ShareHelper.openCategory(fragment.getActivity(), "L", "जीवन");
    }
}
