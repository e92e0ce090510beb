/*
 * Page change listener that, on each page selection, reads the selected page's title from the
 * activity's pager adapter and casts it to String.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.support.v4.view.ViewPager;

class VidTrendSubsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final VidTrendSubsActivity activity;

    VidTrendSubsPageChangeListener(VidTrendSubsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        String str = (String) this.activity.getPagerAdapter().getPageTitle(position);
    }
}
