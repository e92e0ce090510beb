/*
 * Fetches feed items with Volley POST requests and shows them through a StaggeredAdapter, with the
 * r query parameter following sortType. onCreate() runs before onCreateView(), so the adapter gets
 * the list that onCreate() creates. onResume() loads only while that list is empty, and
 * onRefresh() asks again starting from the first item's key. Responses, errors, scrolling and the
 * delayed spinner stop are handled by separate classes that each receive this fragment.
 * scrollToTop() serves both the main and reader activity listener interfaces.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.app.ProgressDialog;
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
 * Two-column staggered feed ordered by sortType. Its view is built once in onCreateView() and reused.
 */
public class TrendingFragment2 extends android.support.v4.app.Fragment implements SwipeRefreshLayout.OnRefreshListener, Observer, MainActivity.ScrollToTopListener, ReaderSubsActivity.ReaderScrollToTopListener {

    public String category = "All";
    public String sortType;
    /**
     * Static, so one value is shared by every instance and rewritten on each first onCreateView().
     */
    public static int itemWidth;
    RecyclerView recyclerView;
    public ProgressDialog progressDialog;
    public int page;
    StaggeredAdapter adapter;


    List<FeedItem> items;
    View rootView;
    boolean firstLoad = true;
    /**
     * Set to true by loadImages() once a request is about to be queued, and reset to false in
     * onResume() and onRefresh().
     */
    boolean loading = false;

    int startPage = 1;
    SwipeRefreshLayout swipeRefresh;


    /**
     * The empty constructor leaves sortType null; onResume() fills it in before it is compared.
     */
    public TrendingFragment2() {

    }

    /**
     * Sets both fields on the new fragment. A null sortType becomes "Trending".
     */
    public static TrendingFragment2 newInstance(String category, String sortType) {

        TrendingFragment2 fragment = new TrendingFragment2();
        fragment.category = category;
        fragment.sortType = sortType;

        if (fragment.sortType == null) {
            fragment.sortType = "Trending";
        }

        return fragment;
    }


    /**
     * True only when an active network exists and is connected; loadImages() sends nothing
     * otherwise. It needs the fragment attached, because it calls getActivity().
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }


    @Override
    public void onDestroyView() {

        // Closes any dialog still showing in the public progressDialog field before the view is
        // torn down.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();


        // Detaches the cached swipe layout so onCreateView() can return it again on its next call.
        if (rootView != null) {
            // rootView and swipeRefresh are set together on the first onCreateView(), so
            // swipeRefresh is non-null once rootView is.
            ViewGroup parent = (ViewGroup) swipeRefresh.getParent();
            if (parent != null) {
                parent.removeView(swipeRefresh);
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {

        super.onResume();


        // Every resume restarts at page 0, so a load sent from here uses mode 0 and start key "0".
        page = 0;
        loading = false;

        // Defaults for fields left null. sortType must be non-null for the equalsIgnoreCase calls
        // below.
        if (category == null)
            category = "R";

        if (sortType == null)
            sortType = "Trending";


        // items stays null until onCreate() creates it, and the load is skipped then. The r value follows
        // sortType, ignoring case: Trending 4, Popular 5, anything else 1.
        if (items != null && items.size() <= 0) {

            // For example, "popular" matches "Popular" ignoring case and sends r "5", while
            // "Newest" falls to the last branch and sends "1".
            if (sortType.equalsIgnoreCase("Trending"))
                loadImages("kvd" + getString(R.string.TAG_tt) + "yr" + getString(R.string.TAG_IMGNFRSH), "0", page, "0", "4");
            else if (sortType.equalsIgnoreCase("Popular"))
                loadImages("kvd" + getString(R.string.TAG_tt) + "yr" + getString(R.string.TAG_IMGNFRSH), "0", page, "0", "5");
            else
                loadImages("kvd" + getString(R.string.TAG_tt) + "yr" + getString(R.string.TAG_IMGNFRSH), "0", page, "0", "1");

        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        setHasOptionsMenu(true);
        // Only the first call inflates; later calls return the same swipeRefresh, which
        // onDestroyView() detached from its old parent.
        if (rootView == null) {

            View contentView = inflater.inflate(R.layout.fragment_recycler_card_fragment, container, false);
            // rootView is the recycler view inside the layout, and swipeRefresh, not the layout
            // root, is what the method returns.
            rootView = contentView.findViewById(R.id.recycler_view);

            swipeRefresh = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refresh);
            swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                    R.color.colorPrimaryDark,
                    R.color.colorPrimary,
                    R.color.colorPrimaryDark);

            swipeRefresh.setOnRefreshListener(this);

            recyclerView = (RecyclerView) rootView;

            recyclerView.setHasFixedSize(true);

            recyclerView.addOnScrollListener(scrollListener);

            // Read straight after inflation, before any layout pass, when a view's width is still
            // 0.
            itemWidth = recyclerView.getWidth();

            firstLoad = false;


            // Two columns, with items stacked vertically in each.
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);


            recyclerView.setLayoutManager(staggeredGridLayoutManager);

            // The adapter holds the list reference it gets here. If onCreate() later assigns a new list
            // to items, the adapter does not see it.
            adapter = new StaggeredAdapter(getContext(), items);

            adapter.notifyDataSetChanged();


            recyclerView.setAdapter(adapter);

            return swipeRefresh;

        } else {
            return swipeRefresh;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Searches the activity's views; onCreateView() replaces this with the inflated recycler
        // view on its first call.
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_view);

        // The fragment lifecycle calls onCreate() before onCreateView(), so this is the list the
        // adapter gets.
        items = new ArrayList<>();
        page = 0;

    }


    @Override
    public void onRefresh() {
        // Refresh requests reach TrendingResponseListener with loadMode 1, rather than the 0 used
        // by onResume().
        page = 1;
        loading = false;

        String startKey = "0";


        // With an empty list the key stays "0", the same start as the first load in onResume().
        if (items != null && items.size() > 0) {
            FeedItem feedItem = items.get(0);
            startKey = feedItem.getKey();
        }


        // sortType must be non-null here; it is set by newInstance() or filled in by onResume().
        if (sortType.equalsIgnoreCase("Trending")) {

            loadImages("kvd" + getString(R.string.TAG_tt) + "yr" + getString(R.string.TAG_IMGNFRSH), startKey, page, "0", "4");
        } else if (sortType.equalsIgnoreCase("Popular"))
            loadImages("kvd" + getString(R.string.TAG_tt) + "yr" + getString(R.string.TAG_IMGNFRSH), startKey, page, "0", "5");
        else
            loadImages("kvd" + getString(R.string.TAG_tt) + "yr" + getString(R.string.TAG_IMGNFRSH), startKey, page, "0", "1");


        // Posted 1000 ms later whether or not a request was sent, since loadImages() returns
        // silently when offline.
        swipeRefresh.postDelayed(new TrendingStopRefreshRunnable(this), 1000);
    }


    /**
     * Created with the fragment, holding it, and attached to the recycler view once in
     * onCreateView().
     */
    private RecyclerView.OnScrollListener scrollListener = new TrendingScrollListener(this);


    /**
     * Sends nothing when offline. With startImg "0", sortOrder "0" and imageType "4", the endpoint ends
     * with "0", then "&", the tag, the package query and "&ydir=0&r=4".
     */
    public void loadImages(String ckey, String startImg, int loadMode, String sortOrder, String imageType) {


        if (isNetworkAvailable()) {
            loading = true;


            // The TAG_zuujh string followed by getPackageQuery(), which begins with "=", forms one
            // key=value pair.
            String endPoint = getString(R.string.valvavio) + ckey + getString(R.string.ramkey)
                    + startImg +
                    "&" + getString(R.string.TAG_zuujh) + getPackageQuery() + "&ydir=" + sortOrder + "&r=" + imageType;


            // Each request gets its own fresh list, handed to the response listener with loadMode.
            ArrayList<FeedItem> feedItems = new ArrayList<>();
            // POST request
            Request<JSONObject> req = new JsonObjectRequest(Request.Method.POST, endPoint,
                    null, new TrendingResponseListener(this, feedItems, loadMode), new TrendingErrorListener(this));

            // 120 s timeout, 2 retries, backoff multiplier 1
            req.setRetryPolicy(new DefaultRetryPolicy(120000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding request to the request queue
            ApplicationContext.getInstance().addToRequestQueue(req, "IndImgFr");

        }


    }

    /**
     * Required by the Observer interface; it does nothing.
     */
    @Override
    public void update(Observable observable, Object data) {

    }



    @Override
    public void scrollToTop() {

        if (!isAdded()) {
            return;
        }
        recyclerView.smoothScrollToPosition(0);
    }


    // Query value carrying the package name
    public String getPackageQuery() {

        // For package name "a.b" this returns "=a.b".
        StringBuilder sb = new StringBuilder();
        sb.append("=").append(getActivity().getPackageName());

        return sb.toString();

    }
}
