package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.KannadaSMSCollections.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Image list with pull-to-refresh. The view is built once in a() and reused whenever the view is
 * recreated.
 */
public class ImageListFragment extends android.support.v4.app.l implements SwipeRefreshLayout.b_2, Observer {

    /**
     * These fields are static, so newInstance overwrites them for every instance, not only the one
     * it returns.
     */
    public static boolean hasCategory;
    public static boolean categoryPending;
    public static String category = "";
    public static String sortType;
    RecyclerView recyclerView;
    com.valvavio.FeelMyLoveMarathi.adapters.GridAdapter adapter;
    View rootView;
    public int page;
    boolean firstLoad = true;
    boolean loading = false;

    List<FeedItem> items = new ArrayList<>();

    String keyPrefix = "ks";

    SwipeRefreshLayout swipeRefresh;


    public ImageListFragment() {
    }


    public static ImageListFragment newInstance(String category) {

        hasCategory = true;
        categoryPending = false;

        ImageListFragment.category = category;
        return new ImageListFragment();
    }


    /**
     * Counts as offline when there is no active network or it is not connected. The loaders then
     * send nothing and leave loading as it was.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) f().getSystemService(f().CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }


    @Override
    public void N() {

        super.N();


        // Detaches the cached swipe layout so a() can return it again on its next call. Android will
        // not add a view that still has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) swipeRefresh.getParent();
            if (parent != null) {
                parent.removeView(swipeRefresh);
            }
        }

    }

    @Override
    public void O() {
        super.O();
    }

    @Override
    public void P() {
        super.P();
    }

    @Override
    public void Q() {

        super.Q();


        page = 0;
        loading = false;

        // Loads only while the list is empty, so coming back to the fragment does not refetch.
        // page and loading are reset either way.
        if (items != null && items.size() <= 0) {

            loadImages(latestKey(), "imgsms", "0", page, sortType);
        }


    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.a(inflater, container, savedInstanceState);

        f(true);

        // Casting Application to ApplicationContext
        final ApplicationContext myApp =
                (ApplicationContext)
                        f().getApplication();

        // Inflates only on the first call. Later calls return the cached swipe layout instead of a
        // new layout.
        if (rootView == null) {

            View contentView = inflater.inflate(R.layout.fragment_recycler_card, container, false);
            rootView = contentView.findViewById(R.id.recycler_view);

            swipeRefresh = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh);
            swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                    R.color.colorPrimaryDark,
                    R.color.colorPrimary,
                    R.color.colorPrimaryDark);

            swipeRefresh.setOnRefreshListener(this);

            if (rootView != null) {

                recyclerView = (RecyclerView) rootView;

                recyclerView.setHasFixedSize(true);

                recyclerView.a(scrollListener);


                firstLoad = false;

                adapter = new com.valvavio.FeelMyLoveMarathi.adapters.GridAdapter(m(), items);

                adapter.c();

                LinearLayoutManager layoutManager = new LinearLayoutManager(m());

                recyclerView.setLayoutManager(layoutManager);

                recyclerView.setAdapter(adapter);
            }


            return swipeRefresh;

        } else {
            return swipeRefresh;
        }


    }


    private RecyclerView.n scrollListener = new LatestScrollListener(this);


    public void loadImages(String ckey, String type, String last, int status, String sortType) {


        if (isNetworkAvailable()) {
            loading = true;


            String endPoint = a(R.string.valvavio) + ckey + a(R.string.imkey)
                    + a(R.string.mrkey) + last +
                    "&" + a(R.string.TAG_zh) + getPackageQuery() + "&ydir=" + sortType;


            // A fresh list for each request is handed to the response listener, together with
            // status.
            ArrayList<FeedItem> feedItems = new ArrayList<>();


            // POST request
            b.a.a.q<JSONObject> req = new b.a.a.a.q(1, endPoint,
                    null, new LatestResponseListener(this, feedItems, status), new LatestErrorListener(this));

            // 120 s timeout, 2 retries, backoff multiplier 1
            req.a(new b.a.a.f(120000, 2, 1.0F));

            // Adding request to the request queue
            ApplicationContext.getInstance().addToRequestQueue(req, "IndImgFr");

        }


    }


    @Override
    public boolean b(MenuItem item) {

        // Shows the spinner before d(), which asks for the newer items and schedules the stop.
        swipeRefresh.setRefreshing(true);
        d();

        return super.b(item);
    }


    @Override
    public void c(Bundle savedInstanceState) {

        super.c(savedInstanceState);

        recyclerView = (RecyclerView) f().findViewById(R.id.recycler_view);

    }


    @Override
    public void update(Observable observable, Object data) {


    }


    @Override
    public void d() {


        // Asks for the items newer than the first one (from "0" when the list is empty), put on top
        // in mode 1, and posts LatestStopRefreshRunnable 2000 ms later.
        loadImages(latestKey(), "imgsms", items.size() > 0 ? items.get(0).getPageKey() : "0", 1, "0");
        swipeRefresh.postDelayed(new LatestStopRefreshRunnable(this), 2000);
    }


    // The latest images' key, for the first load and the refresh
    private String latestKey() {
        return keyPrefix + a(R.string.TAG_ru) + a(R.string.TAG_up) + a(R.string.SCat) + a(R.string.ea) +
                "c" + keyPrefix + "yr" + a(R.string.TAG_Ru) + a(R.string.TAG_MGNFRSH);
    }


    // Query value carrying the package name
    public String getPackageQuery() {

        StringBuilder sb = new StringBuilder();
        // Yields "=" followed by the package name, e.g. "=com.example.app", so the caller must put
        // the key in front of it.
        sb.append("=").append(f().getPackageName());

        return sb.toString();

    }


}
