/*
 * Builds the tabbed main screen. onCreate makes a SectionsPagerAdapter whose getItem creates one
 * fragment for each tab title, then binds it to the tab bar and pager. A tap on the current tab
 * goes to pages that can scroll to the top. The options menu maps each item id to a screen class
 * and starts it, and leaves unknown ids to the framework.
 */
package com.valvavio.FeelMyLoveMarathi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.valvavio.FeelMyLoveMarathi.Activities.ImagesSubsActivity;
import com.valvavio.FeelMyLoveMarathi.Activities.InstaDownloadActivity;
import com.valvavio.FeelMyLoveMarathi.Activities.VidTrendSubsActivity;
import com.valvavio.FeelMyLoveMarathi.Activities.nameActivity;
import com.valvavio.FeelMyLoveMarathi.Activities.schatDpActivity;
import com.valvavio.FeelMyLoveMarathi.Fragments.FeedFragment;
import com.valvavio.FeelMyLoveMarathi.Fragments.FeedFragment2;
import com.valvavio.FeelMyLoveMarathi.Fragments.HostFragment;
import com.valvavio.FeelMyLoveMarathi.Fragments.TrendingFragment2;
import com.valvavio.FeelMyLoveMarathi.adapters.SectionsPagerAdapter;
import com.valvavio.KannadaSMSCollections.R;

/** The launcher: home page and feed pages in tabs; the menu opens the other screens. */
public class MainActivity extends FragmentActivity {

    /**
     * Implemented by pages that can jump back to their first item; the pager adapter calls it when
     * the shown tab is tapped again.
     */
    public interface ScrollToTopListener {
        void scrollToTop();
    }

    private SectionsPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        // Titles are passed in tab order, so their count (four) fixes the number of pages and the
        // positions getItem must handle.
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), getString(R.string.tab_home),
                getString(R.string.tab_images), getString(R.string.tab_latest), getString(R.string.tab_trending)) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new HostFragment();
                    case 1:
                        return FeedFragment.newInstance("All", "ruhi", "Images");
                    case 2:
                        return FeedFragment2.newInstance("All");
                    // Every position from 3 on falls here, so the trending page is the fourth tab.
                    default:
                        return TrendingFragment2.newInstance("All", "Trending");
                }
            }

            @Override
            protected void onTabReselected(Fragment page) {
                // Pages without the interface ignore a reselect.
                if (page instanceof ScrollToTopListener) {
                    ((ScrollToTopListener) page).scrollToTop();
                }
            }
        };
        // Only after this call do the pager and the tab buttons use the adapter.
        pagerAdapter.bindTabs((ViewGroup) findViewById(R.id.tabs), (ViewPager) findViewById(R.id.pager));
    }

    public SectionsPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Chained choice: an id that matches no menu entry ends as null.
        Class<?> screen = id == R.id.menu_images ? ImagesSubsActivity.class
                : id == R.id.menu_videos ? VidTrendSubsActivity.class
                : id == R.id.menu_insta ? InstaDownloadActivity.class
                : id == R.id.menu_web_dp ? schatDpActivity.class
                : id == R.id.menu_name ? nameActivity.class : null;
        if (screen == null) {
            // The item is passed to the superclass, which reports whether it was handled.
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, screen));
        return true;
    }
}
