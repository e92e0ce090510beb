/*
 * Builds three video tabs from TrendingFragment, each given its tab title, and binds them to the
 * pager. A page-change listener, an ad listener and a timer task all receive this activity, and
 * getPagerAdapter gives the adapter to code that holds the activity.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.valvavio.FeelMyLoveMarathi.Fragments.TrendingFragment;
import com.valvavio.FeelMyLoveMarathi.MainActivity;
import com.valvavio.FeelMyLoveMarathi.adapters.SectionsPagerAdapter;
import com.valvavio.KannadaSMSCollections.R;

/** The video feeds in tabs, with a back arrow and timed ads. */
public class VidTrendSubsActivity extends TimedAdActivity {
    private SectionsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        View back = findViewById(R.id.back);
        // The shared activity_tabs layout has a back view; this screen makes it visible and wires
        // it up.
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new VidTrendSubsBackClickListener(this));
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), getString(R.string.tab_trending),
                getString(R.string.tab_popular), getString(R.string.tab_latest)) {
            @Override
            public Fragment getItem(int position) {
                // Passes the tab's title as the second argument, so reordering the titles changes
                // what each page receives.
                return TrendingFragment.newInstance("All", getPageTitle(position).toString());
            }

            // Casts without a check, so every page must implement
            // MainActivity.ScrollToTopListener.
            @Override
            protected void onTabReselected(Fragment page) {
                ((MainActivity.ScrollToTopListener) page).scrollToTop();
            }
        };
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter.bindTabs((ViewGroup) findViewById(R.id.tabs), pager);
        // Added after bindTabs, on the same pager.
        pager.addOnPageChangeListener(new VidTrendSubsPageChangeListener(this));
        startAds(new VidTrendSubsAdListener(this), new VidTrendSubsTimerTask(this));
    }

    public SectionsPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }
}
