/*
 * Opens ShareHelper category "J" on click, passing ApplicationContext.appName as read at click
 * time and the host fragment's activity, which is null once detached.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.view.View;

import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.widgets.ShareHelper;

class ShareJClickListener implements View.OnClickListener {

    final HostFragment fragment;

    ShareJClickListener(HostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.openCategory(fragment.getActivity(), "J", ApplicationContext.appName);
    }

}
