/*
 * Opens a single-tab feed whose category and title come from the launching intent's extras. The
 * inline adapter returns the same kind of FeedFragment for any position, and reselecting the tab
 * scrolls that page to the top.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.valvavio.FeelMyLoveMarathi.Fragments.FeedFragment;
import com.valvavio.FeelMyLoveMarathi.adapters.SectionsPagerAdapter;
import com.valvavio.KannadaSMSCollections.R;

/** The reader: statuses of one category or search, titled with its label. */
public class ReaderSubsActivity extends FragmentActivity {
    /**
     * Intent extra keys the launcher must set; a missing extra reads as null.
     */
    public static final String EXTRA_CATEGORY = "category";
    public static final String EXTRA_LABEL = "label";

    public interface ReaderScrollToTopListener {
        void scrollToTop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        // Final so the anonymous adapter can capture it.
        final String category = getIntent().getStringExtra(EXTRA_CATEGORY);
        String label = getIntent().getStringExtra(EXTRA_LABEL);
        setTitle(label);
        new SectionsPagerAdapter(getSupportFragmentManager(), label) {
            @Override
            public Fragment getItem(int position) {
                return FeedFragment.newInstance(category, "0", "Trending");
            }

            // Casts the page without checking, so every page must implement
            // ReaderScrollToTopListener or a ClassCastException is thrown.
            @Override
            protected void onTabReselected(Fragment page) {
                ((ReaderScrollToTopListener) page).scrollToTop();
            }
        }.bindTabs((ViewGroup) findViewById(R.id.tabs), (ViewPager) findViewById(R.id.pager));
    }
}
