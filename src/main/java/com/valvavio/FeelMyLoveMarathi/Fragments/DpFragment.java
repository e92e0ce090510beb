/*
 * Shows images of one category in a three-column staggered grid backed by an in-memory list,
 * fetched with Volley POST requests. onCreate makes the empty list, onCreateView builds the views
 * once and reuses them later, and onResume issues the first fetch while the list is empty.
 * Pull-to-refresh passes the first item's key or id as the start point. A scroll listener built in
 * the constructor is attached to the grid. Each fetch sets loading before queuing and hands its
 * response listener this fragment, a fresh result list and a load mode.
 */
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvavio.FeelMyLoveMarathi.Activities.ImagesSubsActivity;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.FeelMyLoveMarathi.adapters.DpAdapter;
import com.valvavio.KannadaSMSCollections.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Three-column image grid for one category, which newInstance sets.
 */
public class DpFragment extends android.support.v4.app.Fragment implements SwipeRefreshLayout.OnRefreshListener, Observer, ImagesSubsActivity.ImageSubsListener {

    /**
     * Built once in the constructor and added to the grid in onCreateView.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Returned by onCreateView; onRefresh posts its delayed runnable on it and onDestroyView
     * detaches it from its parent.
     */
    SwipeRefreshLayout swipeRefresh;
    /**
     * Holds the recycler view once inflated; non-null means the views already exist and are
     * reused.
     */
    View rootView;
    RecyclerView recyclerView;
    /**
     * Created empty in onCreate and given to the adapter; onResume fetches only while its size is
     * 0.
     */
    List<FeedItem> items;
    /**
     * Reset to 0 on resume and set to 1 on refresh, then passed to the fetches as the load mode.
     */
    public int pageNumber;
    DpAdapter adapter;
    /**
     * Empty by default. It must be set before onResume() runs, because every branch compares against it.
     */
    public String category = "";

    boolean firstLoad = true;
    /**
     * Set true by each fetch that passes the network check; onResume and onRefresh clear it.
     */
    boolean loading = false;


    /**
     * The same scroll listener object serves every view this instance builds.
     */
    public DpFragment() {
        scrollListener = new DpScrollListener(this);
    }

    /**
     * True only when an active network exists and reports connected; getActivity() must be
     * non-null, so this works only while the fragment is attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Category is set on the instance rather than saved in arguments, so an instance the framework
     * recreates through the no-arg constructor has the default empty category.
     */
    public static DpFragment newInstance(String category) {
        DpFragment fragment = new DpFragment();
        fragment.category = category;
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are kept across onCreateView calls, so the refresh layout is detached from its old
        // parent here, and the next onCreateView can hand it to a new container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) swipeRefresh.getParent();
            if (parent != null)
                parent.removeView(swipeRefresh);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 0 and clears loading, even if a request is still in flight.
        pageNumber = 0;
        loading = false;

        // Each fetch runs only while the list is empty.
        if (category.equalsIgnoreCase("Trending DP")) {
            // The first load passes "0" as start id and sort order, with the reset pageNumber 0 as
            // load mode.
            if (items != null && items.size() == 0)
            fetchTrendingDp("kD"+getString(R.string.TAG_pt)+"yr"+getString(R.string.TAG_IMGNFRSH), "0", pageNumber, "0");
        } else if (category.equalsIgnoreCase("Popular DP")) {
            if (items != null && items.size() == 0)
            fetchPopularDp("kD"+getString(R.string.TAG_pt)+"yr"+getString(R.string.TAG_IMGNFRSH), "0", pageNumber, "0");
        } else {
            if (items != null && items.size() == 0)
            fetchCategoryDp(getString(R.string.TAG_IMGCAT)+"Tyr"+getString(R.string.TAG_IMGNFRSH), "imgsms", 0, category, "0", pageNumber);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        setHasOptionsMenu(true);

        // The last two arguments ensure LayoutParams are inflated
        // properly.
        if (rootView != null) {
            // Already built: the same SwipeRefreshLayout is returned again, which works because
            // onDestroyView detached it.
            return swipeRefresh;
        }

        View view = inflater.inflate(R.layout.fragment_recycler_card_fragment, container, false);
        // rootView holds the recycler view found inside the inflated layout.
        rootView = view.findViewById(R.id.recycler_view);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark , R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefresh.setOnRefreshListener(this);

        if (rootView != null) {
            recyclerView = (RecyclerView) rootView;
            recyclerView.setHasFixedSize(true);
            recyclerView.addOnScrollListener(scrollListener);
            firstLoad = false;

            adapter = new DpAdapter(getContext(), items);
            adapter.notifyDataSetChanged();
            // Three columns, scrolling vertically.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        return swipeRefresh;
    }

    @Override
    public void scrollToTop() {
        // Skips the scroll while detached, when the views may not exist.
        if (!isAdded())
            return;
        recyclerView.smoothScrollToPosition(0);
    }

    public void fetchTrendingDp(String key, String startImageId, int loadMode, String sortOrder) {
        if (!isNetworkAvailable())
            return;

        loading = true;
        // Trending and Popular requests differ only in the trailing r value: 4 here, 5 in
        // fetchPopularDp.
        String request_url = getString(R.string.valvavio) + key + getString(R.string.ramkey) + startImageId + "&"+getString(R.string.TAG_zuujh)+ getPackageSuffix()+"&ydir=" + sortOrder + "&r=4";
        // A fresh list per request, handed to the response listener together with loadMode.
        final ArrayList<FeedItem> newItems = new ArrayList<>();
        Request<JSONObject> jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                request_url, null,
                new ListFeedResponseListener(this, newItems, loadMode), new ListFeedErrorListener(this));
        // 120-second timeout, 2 retries and the default backoff multiplier; each request is queued
        // under the tag "IndImgFr".
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(120000,
                2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApplicationContext.getInstance().addToRequestQueue(jsonObjReq, "IndImgFr");
    }


    /**
     * Unlike the other two fetches, this one sends a numeric start id and the category name, and
     * its sort value is passed as order.
     */
    public void fetchCategoryDp(String key, String imgType, int imgStartId, String category, String order, int loadMode) {
        if (!isNetworkAvailable())
            return;

        loading = true;
        String request_url = getString(R.string.valvavio) + key + getString(R.string.ramkey) + imgStartId + getString(R.string.ctnm) + category +"&"+getString(R.string.TAG_zuujh)+ getPackageSuffix()+"&ydir=" + order;
        final ArrayList<FeedItem> newItems = new ArrayList<>();
        Request<JSONObject> jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                request_url, null,
                new DpFeedResponseListener(this, newItems, loadMode), new DpFeedErrorListener(this));
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(120000,
                2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApplicationContext.getInstance().addToRequestQueue(jsonObjReq, "IndImgFr");
    }


    /**
     * Builds the same URL as fetchTrendingDp except for r=5, and answers go to the Dp feed
     * listeners.
     */
    public void fetchPopularDp(String key, String startImageId, int loadMode, String sortOrder) {
        if (!isNetworkAvailable())
            return;

        loading = true;
        String request_url = getString(R.string.valvavio) + key + getString(R.string.ramkey) + startImageId + "&"+getString(R.string.TAG_zuujh)+ getPackageSuffix()+"&ydir=" + sortOrder + "&r=5";
        final ArrayList<FeedItem> newItems = new ArrayList<>();
        Request<JSONObject> jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                request_url, null,
                new DpFeedResponseListener(this, newItems, loadMode), new DpFeedErrorListener(this));
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(120000,
                2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApplicationContext.getInstance().addToRequestQueue(jsonObjReq, "IndImgFr");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up a view in the activity at creation; onCreateView replaces it with the recycler
        // view from this fragment's own layout.
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_view);
        items = new ArrayList<>();
        pageNumber = 0;
    }

    @Override
    public void update(Observable o, Object arg) {
    }

    @Override
    public void onRefresh() {
        // Clearing loading lets the refresh send even while a fetch is pending; pageNumber 1 is
        // passed as the load mode.
        loading = false;
        pageNumber = 1;
        String startImageId = "0";
        int startPos = 0;
        // With items, refresh starts from the first item: its id for other categories, its key for
        // Trending and Popular. With none, the start is "0" or 0.
        if (items != null && items.size() > 0) {
            FeedItem feedItem = items.get(0);
            startPos = feedItem.getId();
            startImageId = feedItem.getKey();
        }

        if (category.equalsIgnoreCase("Trending DP")) {
            fetchTrendingDp("kD"+getString(R.string.TAG_pt)+"yr"+getString(R.string.TAG_IMGNFRSH), startImageId, pageNumber, "0");
        } else if (category.equalsIgnoreCase("Popular DP")) {
            fetchPopularDp("kD"+getString(R.string.TAG_pt)+"yr"+getString(R.string.TAG_IMGNFRSH), startImageId, pageNumber, "0");
        } else {
            fetchCategoryDp(getString(R.string.TAG_IMGCAT)+"Tyr"+getString(R.string.TAG_IMGNFRSH), "imgsms", startPos, category, "0", pageNumber);
        }
        Runnable refreshing = new DpRefreshRunnable(this);
        // The runnable runs 2000 ms later on the refresh layout, whether or not the request has
        // finished.
        swipeRefresh.postDelayed(refreshing, 2000); // in millis
    }

    /**
     * Returns "=" followed by the package name, which is appended to every request URL; it needs
     * an attached activity.
     */
    public String getPackageSuffix() {
        return "="+getActivity().getPackageName();
    }

}
