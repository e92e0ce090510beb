/*
 * Manages pager pages as fragments tagged by pager id and position. instantiateItem and
 * destroyItem queue add, attach or detach steps on one pending transaction, and finishUpdate
 * commits it at once. bindTabs should run once after construction. It raises the offscreen limit
 * to the page count, installs the adapter, and adds equal-width buttons that switch pages or
 * report a reselect.
 */
package com.valvavio.FeelMyLoveMarathi.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Pages of fragments, one a title, each made by getItem. bindTabs sets this adapter on the pager,
 * which keeps every page alive (a detached page's fragment would drop its view's parent), and puts
 * a tab button a page above it: a tap shows that page, a tap on the shown page's tab goes to
 * onTabReselected (the hosts scroll that page to the top).
 */
public abstract class SectionsPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final String[] titles;
    /**
     * Null between updates; the first instantiate or destroy call of an update opens it.
     */
    private FragmentTransaction transaction;

    protected SectionsPagerAdapter(FragmentManager fragmentManager, String... titles) {
        this.fragmentManager = fragmentManager;
        this.titles = titles;
    }

    public abstract Fragment getItem(int position);

    protected void onTabReselected(Fragment page) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /** The fragment the pager shows at position, or null before it made it. */
    public Fragment getPage(ViewGroup pager, int position) {
        // Pages are found by the tag they were added with: pager id 7 and position 2 give
        // "page:7:2".
        return fragmentManager.findFragmentByTag("page:" + pager.getId() + ":" + position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        Fragment fragment = getPage(container, position);
        // A fragment already held by the manager is reattached rather than created again.
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment, "page:" + container.getId() + ":" + position);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // Detached rather than removed, so the fragment stays in the manager under its tag and the
        // next instantiateItem finds it.
        transaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Committed at once, even after the activity saved its state, so the pages exist when
            // this returns.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches a view only if that view is the fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    public void bindTabs(ViewGroup tabs, final ViewPager pager) {
        pager.setOffscreenPageLimit(getCount());
        pager.setAdapter(this);
        for (int i = 0; i < getCount(); i++) {
            final int position = i;
            Button tab = new Button(tabs.getContext());
            tab.setText(getPageTitle(i));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Fragment page = getPage(pager, position);
                    // A tap on the shown tab counts as a reselect only if its fragment exists;
                    // otherwise the tap switches to that page.
                    if (pager.getCurrentItem() == position && page != null) {
                        onTabReselected(page);
                    } else {
                        pager.setCurrentItem(position);
                    }
                }
            });
            tabs.addView(tab, new android.widget.LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
