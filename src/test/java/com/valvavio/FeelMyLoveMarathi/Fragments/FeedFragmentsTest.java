/*
 * Robolectric tests that open each feed fragment inside its host activity's ViewPager, against a
 * local feed server started before every test and stopped after it. page and openTab tap a tab and
 * wait for its fragment's view. checkFeed and checkRefresh then work directly on the fragment's
 * own fields, such as its item list, recyclerView, swipeRefresh and loading flags, so those fields
 * must stay visible to this package. Other tests cover the paging guards, errors, offline start,
 * lifecycle resumes, and keeping each page's view tree whole when the user returns to it.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import static com.valvavio.FeelMyLoveMarathi.AppTestSupport.settle;
import static com.valvavio.FeelMyLoveMarathi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.valvavio.FeelMyLoveMarathi.Activities.ImagesSubsActivity;
import com.valvavio.FeelMyLoveMarathi.Activities.ReaderSubsActivity;
import com.valvavio.FeelMyLoveMarathi.Activities.VidTrendSubsActivity;
import com.valvavio.FeelMyLoveMarathi.AppTestSupport;
import com.valvavio.FeelMyLoveMarathi.MainActivity;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.FeelMyLoveMarathi.adapters.SectionsPagerAdapter;
import com.valvavio.KannadaSMSCollections.R;

import feedserver.FeedServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

/** Each feed fragment in its host: first page from the server, paging on scroll, refresh on top. */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentsTest {
    /**
     * Each test gets a new server instance from startServer, and stopServer stops it.
     */
    private FeedServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * setup runs create, start and resume and makes the activity visible. T is inferred from the
     * caller's variable, so a wrong tab index only fails as a ClassCastException at that
     * assignment.
     */
    private static <T extends Fragment> T openTab(Class<? extends Activity> host, int tab) throws Exception {
        return page(Robolectric.buildActivity(host).setup().get(), tab);
    }

    /** Taps the tab and waits for its page's view. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(Activity activity, int tab) throws Exception {
        // Clicks the child of R.id.tabs at the tab's index, so each tab must be a direct child of
        // that view.
        activity.<ViewGroup>findViewById(R.id.tabs).getChildAt(tab).performClick();
        ViewPager pager = activity.findViewById(R.id.pager);
        SectionsPagerAdapter adapter = (SectionsPagerAdapter) pager.getAdapter();
        // The adapter can hold the fragment before its view is created, so the wait checks both.
        waitFor(() -> adapter.getPage(pager, tab) != null && adapter.getPage(pager, tab).getView() != null);
        return (T) adapter.getPage(pager, tab);
    }

    /**
     * Shows the first page; a scroll to its end appends the older page after the last item, and
     * the adapter is told of it there; with its newest items gone, a refresh puts them back on top
     * and the spinner stops after its delay.
     */
    private static void checkFeed(List<FeedItem> items, RecyclerView recyclerView, SwipeRefreshLayout swipe,
            Runnable refresh, int firstId) throws Exception {
        // The first page holds 50 items. The wait reads the fragment's list while the looper runs.
        waitFor(() -> items.size() == 50);
        assertEquals(firstId, items.get(0).getId());
        assertEquals(50, recyclerView.getAdapter().getItemCount());
        // Kept so the test can check that the appended page is older: its first id must be below
        // the last id of the first page.
        int last = items.get(49).getId();
        List<Integer> inserted = new ArrayList<>();
        // The observer is added after the first page, so only the paged insert is recorded, as the
        // pair positionStart and itemCount. notifyDataSetChanged calls onChanged instead, so the
        // fragment must report a range insert.
        recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.addAll(Arrays.asList(positionStart, itemCount));
            }
        });
        // Scrolling to the last item is what starts the next page's load.
        recyclerView.scrollToPosition(49);
        waitFor(() -> items.size() > 50 && !inserted.isEmpty());
        assertTrue(items.get(50).getId() < last);
        // For example, if 30 items are appended, the list holds 80 and the recorded pair must be
        // exactly [50, 30]. A second insert would add more numbers to the list and fail this
        // check.
        assertEquals(Arrays.asList(50, items.size() - 50), inserted);
        assertEquals(items.size(), recyclerView.getAdapter().getItemCount());
        // Passing null skips the refresh check, as the reader test does.
        if (refresh != null) {
            checkRefresh(items, recyclerView, swipe, () -> {
                // The spinner is switched on first, as a pull would do, because only onRefresh is
                // called and checkRefresh waits for the spinner to go off.
                swipe.setRefreshing(true);
                refresh.run();
            }, firstId);
        }
    }

    /** With the newest three items gone, the refresh puts them back on top and its spinner stops. */
    private static void checkRefresh(List<FeedItem> items, RecyclerView recyclerView, SwipeRefreshLayout swipe,
            Runnable refresh, int firstId) throws Exception {
        // Removing the newest three items gives the refresh something to bring back. Reaching size
        // + 3 then shows that the refresh added exactly three items.
        items.subList(0, 3).clear();
        recyclerView.getAdapter().notifyDataSetChanged();
        int size = items.size();
        refresh.run();
        // Waiting on the spinner as well shows that the fragment turns it off, after whatever
        // delay it uses.
        waitFor(() -> items.size() == size + 3 && !swipe.isRefreshing());
        assertEquals(firstId, items.get(0).getId());
        assertEquals(items.size(), recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void dpFragmentShowsTrendingDps() throws Exception {
        DpFragment fragment = openTab(ImagesSubsActivity.class, 0);
        checkFeed(fragment.items, fragment.recyclerView, fragment.swipeRefresh, fragment::onRefresh, 79);
    }

    @Test
    public void dpFragment2ShowsPopularDps() throws Exception {
        DpFragment2 fragment = openTab(ImagesSubsActivity.class, 1);
        checkFeed(fragment.items, fragment.recyclerView, fragment.swipeRefresh, fragment::onRefresh, 80);
    }

    @Test
    public void imageFeedFragmentShowsImages() throws Exception {
        ImageFeedFragment fragment = openTab(ImagesSubsActivity.class, 2);
        checkFeed(fragment.items, fragment.recyclerView, fragment.swipeRefresh, fragment::onRefresh, 80);
    }

    /** A pull, then the host's menu item Refresh, each put the newer items back on top. */
    @Test
    public void imageListFragmentShowsLatestImages() throws Exception {
        Activity activity = Robolectric.buildActivity(ImagesSubsActivity.class).setup().get();
        ImageListFragment fragment = page(activity, 3);
        checkFeed(fragment.items, fragment.recyclerView, fragment.swipeRefresh, fragment::onRefresh, 80);
        // The Refresh menu item is clicked on the activity, not the fragment. The spinner must be
        // on as soon as the click returns, before any reply has arrived.
        checkRefresh(fragment.items, fragment.recyclerView, fragment.swipeRefresh, () -> {
            shadowOf(activity).clickMenuItem(R.id.menu_refresh);
            assertTrue(fragment.swipeRefresh.isRefreshing());
        }, 80);
    }

    @Test
    public void feedFragmentShowsImageFeed() throws Exception {
        FeedFragment fragment = openTab(MainActivity.class, 1);
        checkFeed(fragment.feedItems, fragment.recyclerView, fragment.swipeRefresh, fragment::onRefresh, 80);
    }

    @Test
    public void theImagesTabPagesItsOwnFeedAfterTheReaderWasOpened() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedFragment images = page(activity, 1);
        // The first page must have finished loading before the reader opens, so isLoading is
        // false.
        waitFor(() -> images.feedItems.size() == 50 && !images.isLoading);
        // Tab 0 of MainActivity is the home page. Its category button records an intent, and the
        // test then builds that intent into a separate reader activity.
        page(activity, 0).getView().findViewById(R.id.cat_j).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        FeedFragment reader = page(Robolectric.buildActivity(ReaderSubsActivity.class, intent).setup().get(), 0);
        waitFor(() -> !reader.feedItems.isEmpty() && !reader.isLoading);
        // Back on the images tab, the scroll must page from this fragment's own state. The test
        // expects exactly 80 items with id 1 last, so the reader's loads must not have changed
        // what this tab requests.
        page(activity, 1);
        images.recyclerView.scrollToPosition(49);
        waitFor(() -> images.feedItems.size() == 80);
        assertEquals(1, images.feedItems.get(79).getId());
    }

    @Test
    public void feedFragment2ShowsLatestFeed() throws Exception {
        FeedFragment2 fragment = openTab(MainActivity.class, 2);
        checkFeed(fragment.items, fragment.recyclerView, fragment.swipeRefresh, fragment::onRefresh, 80);
    }

    @Test
    public void trendingFragment2ShowsTrendingFeed() throws Exception {
        TrendingFragment2 fragment = openTab(MainActivity.class, 3);
        checkFeed(fragment.items, fragment.recyclerView, fragment.swipeRefresh, fragment::onRefresh, 79);
    }

    /** Each video tab loads, pages and refreshes just the server's items of its type. */
    @Test
    public void trendingFragmentsShowVideosOfTheirTab() throws Exception {
        Activity activity = Robolectric.buildActivity(VidTrendSubsActivity.class).setup().get();
        // Reads the same JSON file the server serves, so the expected lists follow the stub data.
        JSONArray feed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/feedserver/feed.json")),
                StandardCharsets.UTF_8)).getJSONArray("feed");
        // Tabs 0 to 2 are matched to these codes in each entry's r field, so the order here must
        // follow the host's tab order.
        String[] types = {"2", "3", "1"};
        for (int tab = 0; tab < types.length; tab++) {
            TrendingFragment fragment = page(activity, tab);
            checkFeed(fragment.items, fragment.recyclerView, fragment.swipeRefresh, fragment::onRefresh, 80);
            List<Integer> expected = new ArrayList<>();
            List<Integer> shown = new ArrayList<>();
            // Walks the feed from its end, so the expected ids come out last entry first, the
            // order the test expects the fragment to show. A match uses contains, so one entry can
            // count for more than one tab.
            for (int i = feed.length() - 1; i >= 0; i--) {
                if (feed.getJSONObject(i).getString("r").contains(types[tab])) {
                    expected.add(feed.getJSONObject(i).getInt("id"));
                }
            }
            for (FeedItem item : fragment.items) {
                shown.add(item.getId());
            }
            // The check runs after checkFeed has paged and refreshed, so the whole list, not only
            // the first page, must hold only this tab's type.
            assertEquals(expected, shown);
        }
    }

    /**
     * Leaving a tab for one two pages away and coming back, or having its view made again, keeps
     * its page whole: the pull-to-refresh layout with its list and spinner.
     */
    @Test
    public void everyTabKeepsItsPullToRefreshWhenTheUserComesBack() throws Exception {
        for (Class<? extends FragmentActivity> host : Arrays.asList(MainActivity.class, ImagesSubsActivity.class,
                VidTrendSubsActivity.class)) {
            FragmentActivity activity = Robolectric.buildActivity(host).setup().get();
            ViewPager pager = activity.findViewById(R.id.pager);
            int count = pager.getAdapter().getCount();
            for (int tab = 0; tab < count; tab++) {
                // Shows the last tab before tabs 0 and 1, and tab 0 before the rest. This moves
                // away from the tab under test, so that with ViewPager's default offscreen limit
                // of one page its view may be dropped and rebuilt.
                page(activity, tab < 2 ? count - 1 : 0);
                Fragment fragment = page(activity, tab);
                assertWholePage(pager, fragment);
                // Detaching and attaching with commitNow destroy and recreate the fragment's view
                // at once. This is the second way in which the whole page must be rebuilt.
                activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
                activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
                assertWholePage(pager, fragment);
            }
        }
    }

    private static void assertWholePage(ViewPager pager, Fragment fragment) {
        // The page's root view must sit directly in the pager, with no wrapper in between.
        assertSame(pager, fragment.getView().getParent());
        // A HostFragment passes as it is. Any other page's root must be a SwipeRefreshLayout with
        // two children: the list and the spinner view that SwipeRefreshLayout adds itself.
        assertTrue(fragment instanceof HostFragment || fragment.getView() instanceof SwipeRefreshLayout
                && ((ViewGroup) fragment.getView()).getChildCount() == 2);
    }

    @Test
    public void popularDpsStayOnceAfterTheAppIsLeftAndResumed() throws Exception {
        ActivityController<ImagesSubsActivity> controller = Robolectric.buildActivity(ImagesSubsActivity.class).setup();
        DpFragment2 fragment = page(controller.get(), 1);
        waitFor(() -> fragment.items.size() == 50 && !fragment.loading);
        // Runs the full leave-and-return lifecycle. Resuming must start no new load, and half a
        // second later the list must still hold only the first page of 50.
        controller.pause().stop().restart().start().resume();
        assertFalse(fragment.loading);
        settle();
        assertEquals(50, fragment.items.size());
    }

    private static FeedFragment openReader(String category) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderSubsActivity.class)
                .putExtra(ReaderSubsActivity.EXTRA_CATEGORY, category).putExtra(ReaderSubsActivity.EXTRA_LABEL, category);
        return page(Robolectric.buildActivity(ReaderSubsActivity.class, intent).setup().get(), 0);
    }

    @Test
    public void readerFeedFragmentShowsStatusesOfASearch() throws Exception {
        FeedFragment fragment = openReader("number");
        checkFeed(fragment.feedItems, fragment.recyclerView, fragment.swipeRefresh, null, 80);
    }

    @Test
    public void pagingNeedsFiftyItemsAndNoLoadInFlight() throws Exception {
        FeedFragment fragment = openReader("A");
        // Category A returns 13 items, fewer than a full page of 50, so scrolling to its end must
        // not load more. The test counts an unchanged loadingDialog reference as proof that no new
        // load began.
        waitFor(() -> fragment.feedItems.size() == 13 && !fragment.isLoading);
        assertEquals(78, fragment.feedItems.get(0).getId());
        Object dialog = fragment.loadingDialog;
        fragment.recyclerView.scrollToPosition(12);
        settle();
        assertSame(dialog, fragment.loadingDialog);

        FeedFragment2 full = openTab(MainActivity.class, 2);
        waitFor(() -> full.items.size() == 50 && !full.loading);
        // Setting the flag by hand imitates a load that is still running. Scrolling to the end
        // must then send nothing, so the list stays at 50.
        full.loading = true;
        full.recyclerView.scrollToPosition(49);
        settle();
        assertEquals(50, full.items.size());
    }

    @Test
    public void anErrorClearsLoadingAndKeepsTheList() throws Exception {
        TrendingFragment2 fragment = openTab(MainActivity.class, 3);
        waitFor(() -> fragment.items.size() == 50);
        // With the server stopped, the refresh fails. loading is set at once on the calling
        // thread, and the error path must clear it while leaving the 50 items in place.
        server.stop();
        fragment.onRefresh();
        assertTrue(fragment.loading);
        waitFor(() -> !fragment.loading);
        assertEquals(50, fragment.items.size());
    }

    @Test
    public void offlineFeedFragmentSaysSoAndTheOthersSendNothing() throws Exception {
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        // A null active network makes the app treat itself as offline before any tab opens.
        connectivity.setActiveNetworkInfo(null);
        FeedFragment fragment = openTab(MainActivity.class, 1);
        // FeedFragment reports being offline with this toast. The later checks require DpFragment
        // to start no load and add no items within half a second of looper time.
        assertEquals("Please, Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.isLoading);
        DpFragment dp = openTab(ImagesSubsActivity.class, 0);
        settle();
        assertFalse(dp.loading);
        assertTrue(dp.items.isEmpty());
    }

}
