package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.MainActivity;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.FeelMyLoveMarathi.adapters.FeedAdapter2;
import com.valvavio.KannadaSMSCollections.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Two-column feed that loads pages of items from the server. The loading flag is set only when a
 * request is actually queued, so with no network it stays false.
 */
public class FeedFragment2 extends android.support.v4.app.l implements SwipeRefreshLayout.b_2, Observer, MainActivity.ScrollToTopListener {
    /**
     * Static, so the value is shared by every instance; P() overwrites it with "All" each time it
     * runs.
     */
    public static String category = "";
    View contentView;
    RecyclerView recyclerView;
    FeedAdapter2 adapter;
    List<FeedItem> items;
    public int page;
    SwipeRefreshLayout swipeRefresh;
    boolean firstLoad = true;
    boolean loading = false;
    private RecyclerView.n scrollListener = new TrendingFeedScrollListener(this);


    public static FeedFragment2 newInstance(String category) {
        com.valvavio.FeelMyLoveMarathi.Fragments.FeedFragment2 feedFragment = new com.valvavio.FeelMyLoveMarathi.Fragments.FeedFragment2();
        return feedFragment;
    }

    /**
     * Callers skip the request entirely when this is false, rather than queueing one with no
     * connection.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager con = (ConnectivityManager) f()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = con.getActiveNetworkInfo();
        if (net != null && net.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Detaches the cached swipe layout so it can be attached again when a() returns it next time.
     */
    public void N() {
        super.N();
        if (this.contentView != null) {
            ViewGroup parent = (ViewGroup) swipeRefresh.getParent();
            if (parent != null) {
                parent.removeView(swipeRefresh);
            }
        }
    }

    public void O() {
        super.O();
    }

    @Override
    public void P() {
        super.P();
        // Resets the shared static value, so a category set earlier does not survive this call.
        category = "All";
    }

    @Override
    public void Q() {
        super.Q();
        // Loads only when the list exists and is empty. A null list, before c() has run, loads
        // nothing.
        page = 0;
        loading = false;
        if (items != null && items.size() <= 0) {
            String keyStr = "kchD" + a(R.string.TAG_pt) + "yr" + a(R.string.TAG_IMGNFRSH);
            // First page: lastId "0" and sort "0".
            loadFeed(keyStr, "0", page, "0");
        }
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.a(inflater, container, savedInstanceState);

        f(true);

        View view;
        // A swipe layout built earlier is returned unchanged, so the setup below runs once.
        if (this.contentView != null) {
            return swipeRefresh;
        } else {
            view = inflater.inflate(R.layout.fragment_recycler_card_fragment, container, false);
            contentView = view.findViewById(R.id.recycler_view);
            swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
            swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                    R.color.colorPrimaryDark,
                    R.color.colorPrimary,
                    R.color.colorPrimaryDark);
            swipeRefresh.setOnRefreshListener(this);
        }


        // contentView holds the RecyclerView found inside the inflated layout, not the layout
        // root; swipeRefresh is what gets returned.
        View view2 = contentView;
        if (view2 != null) {
            recyclerView = (RecyclerView) view2;
            recyclerView.setHasFixedSize(true);
            // pages in more items while scrolling
            recyclerView.a(this.scrollListener);

            firstLoad = false;

            // The adapter is given the same list object as items, so the listeners change items in
            // place and then notify the adapter.
            adapter = new FeedAdapter2(m(), items);

            adapter.c();
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        }

        return swipeRefresh;
    }

    @Override
    public void scrollToTop() {
        // recyclerView is only assigned once the view exists, so the E() check runs first.
        if (E()) {
            recyclerView.j(0);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
    }


    public void loadFeed(String keyStr, String lastId, int pageNumber, String sortType) {

        if (isNetworkAvailable()) {
            loading = true;

            // The URL is built from the base, key, lastId, the package query ("=" plus the package
            // name, placed right after a tag parameter), the sort type and a fixed r=7.
            String path = a(R.string.valvavio) + keyStr + a(R.string.ramkey) + lastId + "&" + a(R.string.TAG_zuujh) + packageQuery() + "&ydir=" + sortType + "&r=7";

            // A new list for each request; only this request's response listener fills and reads
            // it.
            final ArrayList results = new ArrayList();

            b.a.a.q<JSONObject> jsObjRequest = new b.a.a.a.q(1,
                    path, null,
                    new FeedResponseListener2(this, results, pageNumber),
                    new FeedErrorListener2(this));

            // 120 s timeout, 2 retries, backoff multiplier 1
            jsObjRequest.a(new b.a.a.f(120000, 2, 1f));
            ApplicationContext.getInstance().addToRequestQueue(jsObjRequest, "IndImgFr");


        }

    }

    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        recyclerView = (RecyclerView) this.f().findViewById(R.id.recycler_view);

        // Created here, so Q() and the scroll listener find an empty list rather than null.
        items = new ArrayList();
        page = 0;


    }


    @Override
    public void d() {
        // Pull-to-refresh uses page 1 and the page key of the first (newest) item. With an empty
        // list, lastId stays "0".
        page = 1;
        loading = false;
        String keyStr;
        String lastId = "0";
        if (items != null && items.size() > 0) {
            FeedItem feedItem = items.get(0);
            feedItem.getId();
            lastId = feedItem.getPageKey();
        }
        keyStr = "kchD" + a(R.string.TAG_pt) + "yr" + a(R.string.TAG_IMGNFRSH);

        loadFeed(keyStr, lastId, page, "0");

        // The spinner callback fires after a fixed 2000 ms, whether or not the request has
        // finished.
        swipeRefresh.postDelayed(new FeedRefreshRunnable(this), 2000);
    }

    public String packageQuery() {
        // For example, the package "com.example.app" gives "=com.example.app".
        String value = "" + '=';
        value = value + f().getPackageName();
        return value;
    }


}
