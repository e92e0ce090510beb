/*
 * Shows one tab's feed in a vertical linear list and fetches it with Volley POST requests.
 * onCreate creates the empty list, onCreateView builds the views once and reuses them, and
 * onResume runs the first load while the list is empty. The tab name selects the r value: 2 for
 * "Trending", 3 for "Popular" and 1 otherwise; the key is the same for every tab. Pull-to-refresh
 * starts from the first item's key, and a scroll listener made in the constructor is attached to
 * the list. loadImages sets loading before queuing and gives its listeners this fragment, a fresh
 * result list and the load mode.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvavio.FeelMyLoveMarathi.Activities.ReaderSubsActivity;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.MainActivity;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.FeelMyLoveMarathi.adapters.StaggeredAdapter;
import com.valvavio.KannadaSMSCollections.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Feed list for one tab; newInstance sets its tab and category.
 */
public class TrendingFragment extends android.support.v4.app.Fragment implements SwipeRefreshLayout.OnRefreshListener, Observer, MainActivity.ScrollToTopListener, ReaderSubsActivity.ReaderScrollToTopListener {

    private RecyclerView.OnScrollListener scrollListener;
    SwipeRefreshLayout swipeRefresh;
    View rootView;
    RecyclerView recyclerView;
    List<FeedItem> items;
    StaggeredAdapter adapter;
    /**
     * Never assigned in this class; onDestroyView dismisses it when it is non-null and showing.
     */
    public ProgressDialog progressDialog;
    public int pageNumber;
    /**
     * Defaults to "All" until newInstance sets it.
     */
    public String category = "All";
    /**
     * Static, so all instances share it; it is written in onCreateView from getWidth(), which is 0
     * before the view's first layout pass.
     */
    public static int recyclerWidth;
    /**
     * Must be non-null before onResume or onRefresh, which call equalsIgnoreCase on it; the no-arg
     * constructor leaves it null.
     */
    public String tabName;

    boolean firstLoad = true;
    boolean loading = false;
    int startPage = 1;

    public TrendingFragment() {
        scrollListener = new FeedScrollListener(this);
    }

    /**
     * Sets the tab and category on the new fragment rather than passing them as arguments.
     */
    public static TrendingFragment newInstance(String categoryParam, String tabNameParam) {
        TrendingFragment fragment = new TrendingFragment();
        fragment.category = categoryParam;
        fragment.tabName = tabNameParam;
        return fragment;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still showing would otherwise outlive the view being torn down.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Views are kept across onCreateView calls, so the refresh layout is detached from its old
        // parent to let the next onCreateView return it into a new container.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) swipeRefresh.getParent();
            if (parent != null)
                parent.removeView(swipeRefresh);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts at page 0 and clears loading, even with a request in flight.
        pageNumber = 0;
        loading = false;

        if (items != null && items.size() <= 0) {
            String imageType;
            String fetchCount;
            String key;
            int startPage;
            // All three branches build the same key and start from pageNumber 0 with "0"; only
            // imageType differs.
            if (tabName.equalsIgnoreCase("Trending")) {
                key = "kvd"+getString(R.string.TAG_tt)+"yr"+getString(R.string.TAG_IMGNFRSH);
                startPage = pageNumber;
                fetchCount = "0";
                imageType = "2";
            } else if (tabName.equalsIgnoreCase("Popular")) {
                key = "kvd"+getString(R.string.TAG_tt)+"yr"+getString(R.string.TAG_IMGNFRSH);
                startPage = pageNumber;
                fetchCount = "0";
                imageType = "3";
            } else {
                key = "kvd"+getString(R.string.TAG_tt)+"yr"+getString(R.string.TAG_IMGNFRSH);
                startPage = pageNumber;
                fetchCount = "0";
                imageType = "1";
            }
            // fetchCount is passed as the start image id. Example: on the "Popular" tab the URL
            // ends with ydir=0&r=3.
            loadImages(key, fetchCount, startPage, "0", imageType);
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
        rootView = view.findViewById(R.id.recycler_view);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark , R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefresh.setOnRefreshListener(this);

        // Requires the layout to contain R.id.recycler_view; there is no null check before the
        // cast and the calls below.
        recyclerView = (RecyclerView) rootView;
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerWidth = recyclerView.getWidth();
        firstLoad = false;

        // One column, scrolling vertically, with a StaggeredAdapter supplying the rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new StaggeredAdapter(getContext(), items);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        return swipeRefresh;
    }

    @Override
    public void scrollToTop() {
        // Skips the scroll while detached, when the views may not exist.
        if (!isAdded())
            return;
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Returns without a request, leaving loading unchanged, when no network is connected;
     * otherwise it sets loading before queuing.
     */
    public void loadImages(String key, String startImageId, int loadMode, String sortOrder, String imageType) {
        if (!isNetworkAvailable())
            return;

        loading = true;
        // Example: the "Trending" tab's first load passes start id "0", sort "0" and type "2", so
        // the URL ends with ydir=0&r=2.
        String request_url = getString(R.string.valvavio) + key + getString(R.string.ramkey) + startImageId + "&"+getString(R.string.TAG_zuujh)+ getPackageSuffix()+"&ydir=" + sortOrder + "&r=" + imageType;
        final ArrayList<FeedItem> newItems = new ArrayList<>();
        Request<JSONObject> jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                request_url, null,
                new TrendingFeedResponseListener(this, newItems, loadMode), new TrendingFeedErrorListener(this));
        // 120-second timeout, 2 retries and the default backoff multiplier; queued under the tag
        // "IndImgFr".
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(120000,
                2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApplicationContext.getInstance().addToRequestQueue(jsonObjReq, "IndImgFr");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up a view in the activity at creation; onCreateView replaces it with the recycler
        // view from this fragment's layout.
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_view);
        // The list starts empty here, which is the state that lets onResume() issue its first fetch.
        items = new ArrayList<>();
        pageNumber = 0;
    }

    @Override
    public void update(Observable o, Object arg) {
    }

    @Override
    public void onRefresh() {
        // Refresh passes load mode 1 and clears loading, so it sends even while a fetch is
        // pending.
        pageNumber = 1;
        loading = false;
        String startImageId = "0";
        // With items, the refresh starts from the first item's key; with none, from "0".
        if (items != null && items.size() > 0) {
            FeedItem feedItem = items.get(0);
            startImageId = feedItem.getKey();
        }
        String key;
        int startPage;
        String imageType;
        if (tabName.equalsIgnoreCase("Trending")) {
            key = "kvd"+getString(R.string.TAG_tt)+"yr"+getString(R.string.TAG_IMGNFRSH);
            startPage = pageNumber;
            imageType = "2";
        } else if (tabName.equalsIgnoreCase("Popular")) {
            key = "kvd"+getString(R.string.TAG_tt)+"yr"+getString(R.string.TAG_IMGNFRSH);
            startPage = pageNumber;
            imageType = "3";
        } else {
            key = "kvd"+getString(R.string.TAG_tt)+"yr"+getString(R.string.TAG_IMGNFRSH);
            startPage = pageNumber;
            imageType = "1";
        }

        loadImages(key, startImageId, startPage, "0", imageType);

        Runnable refreshing = new StopRefreshRunnable(this);
        // The runnable runs 1000 ms later on the refresh layout, whether or not the request has
        // finished.
        swipeRefresh.postDelayed(refreshing, 1000); // in millis
    }

    /**
     * Returns "=" followed by the package name, which is appended to each request URL; it needs an
     * attached activity.
     */
    public String getPackageSuffix() {
        return "="+getActivity().getPackageName();
    }

}
