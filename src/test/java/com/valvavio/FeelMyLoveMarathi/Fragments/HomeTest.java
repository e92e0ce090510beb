/*
 * Robolectric tests of MainActivity's home screen. They cover the application object, the pager's
 * first page and titles, the category buttons and search that start the reader, the rate button's
 * two targets, the menu, and tapping the tab already shown. Most tests need no server and only
 * inspect the intents the activity records through its shadow; a recorded activity is built only
 * when a test does so from that intent. Only the last test starts the feed server, inside try and
 * finally so it stops even when an assertion fails.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import static com.valvavio.FeelMyLoveMarathi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valvavio.FeelMyLoveMarathi.Activities.ImagesSubsActivity;
import com.valvavio.FeelMyLoveMarathi.Activities.InstaDownloadActivity;
import com.valvavio.FeelMyLoveMarathi.Activities.ReaderSubsActivity;
import com.valvavio.FeelMyLoveMarathi.Activities.VidTrendSubsActivity;
import com.valvavio.FeelMyLoveMarathi.Activities.nameActivity;
import com.valvavio.FeelMyLoveMarathi.Activities.schatDpActivity;
import com.valvavio.FeelMyLoveMarathi.AppTestSupport;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.MainActivity;
import com.valvavio.FeelMyLoveMarathi.adapters.SectionsPagerAdapter;
import com.valvavio.KannadaSMSCollections.R;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, the home page's buttons and search, the menu and the tabs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page's search field is not there yet when setup returns, so start waits for it
        // before any test touches it.
        waitFor(() -> activity.findViewById(R.id.searchEditText) != null);
        return activity;
    }

    @Test
    public void theStartShowsTheHomePage() throws Exception {
        MainActivity activity = start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationContext);
        // The running application must be the same object that ApplicationContext.getInstance
        // returns.
        assertSame(RuntimeEnvironment.getApplication(), ApplicationContext.getInstance());
        ViewPager pager = activity.findViewById(R.id.pager);
        assertTrue(activity.getPagerAdapter().getPage(pager, 0) instanceof HostFragment);
        // Page titles come from the adapter by index; the fourth page must be titled Trending.
        assertEquals("Trending", activity.getPagerAdapter().getPageTitle(3));
    }

    @Test
    public void aCategoryButtonOpensTheReaderOnThatCategory() throws Exception {
        MainActivity activity = start();
        // The cat_s button must start the reader. The reader built from that intent must take its
        // category, S, and its title from the intent's extras.
        activity.findViewById(R.id.cat_s).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReaderSubsActivity.class.getName(), intent.getComponent().getClassName());
        ReaderSubsActivity reader = Robolectric.buildActivity(ReaderSubsActivity.class, intent).setup().get();
        assertEquals("\u092c\u0947\u0935\u092b\u093e", reader.getTitle());
        ViewPager pager = reader.findViewById(R.id.pager);
        SectionsPagerAdapter pages = (SectionsPagerAdapter) pager.getAdapter();
        // The reader's first page is created later, so the test waits for it before reading its
        // category field.
        waitFor(() -> pages.getPage(pager, 0) != null);
        assertEquals("S", ((FeedFragment) pages.getPage(pager, 0)).category);
    }

    @Test
    public void searchNeedsTwoCharacters() throws Exception {
        MainActivity activity = start();
        EditText search = activity.findViewById(R.id.searchEditText);
        // A one-character query starts nothing, and the field's hint is checked as it stands.
        search.setText("a");
        activity.findViewById(R.id.search).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("search in Kannada language ", search.getHint().toString());
        search.setText("wish me");
        activity.findViewById(R.id.search).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The category extra carries the query URL-encoded, with a space becoming %20. The label
        // extra keeps the text exactly as typed.
        assertEquals("wish%20me", intent.getStringExtra(ReaderSubsActivity.EXTRA_CATEGORY));
        assertEquals("wish me", intent.getStringExtra(ReaderSubsActivity.EXTRA_LABEL));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebStore() throws Exception {
        MainActivity activity = start();
        // With nothing able to handle the market intent, the click falls back to a web address for
        // the store page.
        activity.findViewById(R.id.rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.valvavio.KannadaSMSCollections",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Registers a fake activity for exactly this market intent. Once the intent resolves, the
        // click must send it, aimed at that activity's package.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        store.activityInfo.packageName = "com.android.vending";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("market://search?q=pub:Valvavio")), store);
        activity.findViewById(R.id.rate).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://search?q=pub:Valvavio", intent.getDataString());
        assertEquals("com.android.vending", intent.getComponent().getPackageName());
    }

    @Test
    public void theMenuOpensEachOtherScreen() throws Exception {
        MainActivity activity = start();
        // items and screens are parallel arrays: menu item i must start screens[i]. Each
        // getNextStartedActivity call removes the intent it returns, so every click is checked on
        // its own.
        int[] items = {R.id.menu_images, R.id.menu_videos, R.id.menu_insta, R.id.menu_web_dp, R.id.menu_name};
        Class<?>[] screens = {ImagesSubsActivity.class, VidTrendSubsActivity.class, InstaDownloadActivity.class,
            schatDpActivity.class, nameActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void tappingTheShownTabAgainScrollsItsPageToTheTop() throws Exception {
        // This test alone needs feed data, so it starts its own server and stops it in finally.
        FeedServer server = AppTestSupport.startServer();
        try {
            MainActivity activity = start();
            ViewGroup tabs = activity.findViewById(R.id.tabs);
            tabs.getChildAt(1).performClick();
            ViewPager pager = activity.findViewById(R.id.pager);
            waitFor(() -> activity.getPagerAdapter().getPage(pager, 1) != null);
            FeedFragment fragment = (FeedFragment) activity.getPagerAdapter().getPage(pager, 1);
            waitFor(() -> fragment.feedItems.size() == 50);
            fragment.recyclerView.scrollToPosition(30);
            LinearLayoutManager layout = (LinearLayoutManager) fragment.recyclerView.getLayoutManager();
            // The list must have moved well past the top, with the first visible row past 20, so
            // reaching row 0 can only come from the second tap.
            waitFor(() -> layout.findFirstVisibleItemPosition() > 20);
            // A second tap on the tab already selected must scroll its list back to the top.
            tabs.getChildAt(1).performClick();
            waitFor(() -> layout.findFirstVisibleItemPosition() == 0);
        } finally {
            server.stop();
        }
    }
}
