/*
 * Shows four image tabs through a SectionsPagerAdapter subclass made inline: getItem picks the
 * fragment for each tab position, and bindTabs ties together the tab strip and the pager from
 * activity_tabs. Reselecting a tab calls scrollToTop on its page only if that page implements
 * ImageSubsListener, so other pages are left alone.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.ViewGroup;

import com.valvavio.FeelMyLoveMarathi.Fragments.DpFragment;
import com.valvavio.FeelMyLoveMarathi.Fragments.DpFragment2;
import com.valvavio.FeelMyLoveMarathi.Fragments.ImageFeedFragment;
import com.valvavio.FeelMyLoveMarathi.Fragments.ImageListFragment;
import com.valvavio.FeelMyLoveMarathi.adapters.SectionsPagerAdapter;
import com.valvavio.KannadaSMSCollections.R;

/**
 * The DP and image feeds in tabs. Its menu's refresh item goes on to the pages' own menu handling.
 */
public class ImagesSubsActivity extends FragmentActivity {

    /**
     * Implemented by pages that can jump back to their first item when their tab is tapped again.
     */
    public interface ImageSubsListener {
        void scrollToTop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        new SectionsPagerAdapter(getSupportFragmentManager(), getString(R.string.tab_trending),
                getString(R.string.tab_popular), getString(R.string.tab_images), getString(R.string.tab_latest)) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 to 2 match the first three titles; every other position, including
                // 3, falls to the Latest list.
                switch (position) {
                    case 0:
                        return DpFragment.newInstance("Trending DP");
                    case 1:
                        return DpFragment2.newInstance("Popular DP");
                    case 2:
                        return ImageFeedFragment.newInstance("All");
                    default:
                        return ImageListFragment.newInstance("Latest");
                }
            }

            @Override
            protected void onTabReselected(Fragment page) {
                if (page instanceof ImageSubsListener) {
                    ((ImageSubsListener) page).scrollToTop();
                }
            }
        }.bindTabs((ViewGroup) findViewById(R.id.tabs), (ViewPager) findViewById(R.id.pager));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the refresh item under the menu_refresh id; returning true lets the menu show.
        menu.add(Menu.NONE, R.id.menu_refresh, Menu.NONE, R.string.refresh);
        return true;
    }
}
