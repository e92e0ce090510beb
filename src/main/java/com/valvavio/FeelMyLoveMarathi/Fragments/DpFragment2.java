/*
 * Shows a single-column list of image feed items for one category, fetched with Volley POST
 * requests whose JSON replies go to separate listener classes that receive this fragment. The
 * category string chooses one of three load paths: "Trending DP", "Popular DP", or any other
 * value, which loads that category and shows a progress dialog. onCreate() runs before
 * onCreateView(), so the adapter gets the list that onCreate() creates. onResume() loads only
 * while that list is empty, and onRefresh() asks again from the first item held. The swipe layout
 * is inflated once, returned on every later view creation, and detached from its old parent in
 * onDestroyView().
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
import com.valvavio.FeelMyLoveMarathi.Activities.ImagesSubsActivity;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.FeelMyLoveMarathi.adapters.GridAdapter;
import com.valvavio.KannadaSMSCollections.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class DpFragment2 extends android.support.v4.app.Fragment implements SwipeRefreshLayout.OnRefreshListener, Observer, ImagesSubsActivity.ImageSubsListener {

    /**
     * The empty default matches neither named category, so it selects the per-category load with a
     * progress dialog.
     */
    public String category = "";
    RecyclerView recyclerView;
    GridAdapter adapter;
    View rootView;

    public ProgressDialog progressDialog;
    boolean firstLoad = true;
    /**
     * Set to true by each load method once a request is about to be queued, and reset to false in
     * onResume() and onRefresh().
     */
    boolean loading = false;
    List<FeedItem> items;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Set to 0 in onResume() and to 1 in onRefresh(), and passed as the load mode argument of each
     * load method.
     */
    public int page;

    /**
     * The empty constructor leaves category as the empty string, so a fragment made this way uses
     * the per-category load.
     */
    public DpFragment2() {
    }


    /**
     * Sets the fragment's category. It must be non-null, because onResume() and onRefresh() call
     * equalsIgnoreCase on it.
     */
    public static DpFragment2 newInstance(String category) {

        DpFragment2 fragment = new DpFragment2();
        fragment.category = category;
        return fragment;
    }


    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network gives false. Each load method checks this first and sends nothing otherwise. It
     * calls getActivity(), so the fragment must be attached.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }


    @Override
    public void onDestroyView() {

        // Closes a dialog left showing by loadImagesWithDialog() before the view is torn down, so
        // it does not stay on screen after this fragment's view is gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();


        // Detaches the cached swipe layout so onCreateView() can return it again on its next call.
        if (rootView != null) {
            // rootView and swipeRefresh are set together on the first onCreateView(), so a
            // non-null rootView means swipeRefresh is non-null here.
            ViewGroup parent = (ViewGroup) swipeRefresh.getParent();
            if (parent != null) {
                parent.removeView(swipeRefresh);
            }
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


        // Every resume starts from page 0, so a load triggered here is sent as mode 0 with start
        // key "0".
        page = 0;
        loading = false;

        // Category names are compared ignoring case. Each branch loads only when the list is empty.
        if (category.equalsIgnoreCase("Trending DP")) {

            if (items != null && items.size() == 0) {

                // The trending and popular paths build the same key and differ only in the load
                // method they call.
                loadTrendingImages("kD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH), "0", page, "0");
            }


        } else if (category.equalsIgnoreCase("Popular DP")) {

            if (items != null && items.size() == 0)
            loadPopularImages("kD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH), "0", page, "0");

        } else {
            // items stays null until onCreate() runs, and no load happens then.
            if (items != null && items.size() == 0) {

                loadImagesWithDialog(getString(R.string.TAG_IMGCAT) + "Tyr" + getString(R.string.TAG_IMGNFRSH), "imgsms", 0, category, "0", page);

            }


        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        setHasOptionsMenu(true);


        // Only the first call inflates; every later call returns the same swipeRefresh, which
        // onDestroyView() has already removed from its previous parent.
        if (rootView == null) {

            View contentView = inflater.inflate(R.layout.fragment_recycler_card_fragment, container, false);
            // rootView is the recycler view found inside the inflated layout, not the layout
            // itself, while swipeRefresh is the view handed back to the framework.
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

                recyclerView.addOnScrollListener(scrollListener);


                firstLoad = false;

                // The adapter holds this list reference. A new list assigned later in onCreate() is not
                // seen by it.
                adapter = new GridAdapter(getContext(), items);

                adapter.notifyDataSetChanged();

                // A LinearLayoutManager lays the items out in one vertical column.
                LinearLayoutManager staggeredGridLayoutManager = new LinearLayoutManager(getContext());

                recyclerView.setLayoutManager(staggeredGridLayoutManager);

                recyclerView.setAdapter(adapter);

            }


            return swipeRefresh;

        } else {
            return swipeRefresh;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // With the fragment's own view not yet created, this looks in the activity's views;
        // onCreateView() overwrites the field with the inflated recycler view on its first call.
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_view);

        // The fragment lifecycle calls onCreate() before onCreateView(), so this is the list the
        // adapter receives.
        items = new ArrayList<>();
        page = 0;

    }


    @Override
    public void onRefresh() {

        loading = false;

        String startKey = "0";
        int start = 0;
        // Page 1 is passed to every load method, but only loadPopularImages() hands it on to its
        // response listener.
        page = 1;

        // The first item supplies both start values: trending and popular send its key as text,
        // while the per-category load sends its numeric id. With an empty list they stay "0" and
        // 0.
        if (items != null && items.size() > 0) {

            FeedItem feedItem = items.get(0);
            start = feedItem.getId();
            startKey = feedItem.getKey();

        }


        if (category.equalsIgnoreCase("Trending DP")) {

            loadTrendingImages("kD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH), startKey, page, "0");

        } else if (category.equalsIgnoreCase("Popular DP")) {

            loadPopularImages("kD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH), startKey, page, "0");

        } else {
            loadImagesWithDialog(getString(R.string.TAG_IMGCAT) + "Tyr" + getString(R.string.TAG_IMGNFRSH), "imgsms", start, category, "0", page);

        }


        // Posted 2000 ms later whether or not a request was sent, since the load methods return
        // silently when offline.
        swipeRefresh.postDelayed(new DpFeedStopRefreshRunnable(this), 2000);
    }


    /**
     * Created when the fragment is constructed, holding this fragment, and attached to the
     * recycler view once in onCreateView().
     */
    private RecyclerView.OnScrollListener scrollListener = new DpFeedScrollListener(this);


    @Override
    public void scrollToTop() {

        if (!isAdded()) {
            return;
        }
        recyclerView.smoothScrollToPosition(0);
    }


    /**
     * Sent with r=3, while popular loads use r=7. loadMode is not passed on to the listener here.
     */
    public void loadTrendingImages(String ckey, String startImg, int loadMode, String sortOrder) {


        if (isNetworkAvailable()) {
            loading = true;


            // Because getPackageQuery() begins with "=", the TAG_zuujh string and its result form
            // one key=value pair. With startImg "0" and sortOrder "0", the tail reads "0&", that
            // string, "=", the package name, then "&ydir=0&r=3".
            String endPoint = getString(R.string.valvavio) + ckey + getString(R.string.ramkey)
                    + startImg +
                    "&" + getString(R.string.TAG_zuujh) + getPackageQuery() + "&ydir=" + sortOrder + "&r=3";


            // Each request gets its own empty list, handed to its response listener.
            ArrayList<FeedItem> feedItems = new ArrayList<>();


            // POST request
            Request<JSONObject> req = new JsonObjectRequest(Request.Method.POST, endPoint,
                    null, new GridResponseListener(this, feedItems), new GridLoadErrorListener(this));

            // 120 s timeout, 2 retries, backoff multiplier 1
            req.setRetryPolicy(new DefaultRetryPolicy(120000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding request to the request queue
            ApplicationContext.getInstance().addToRequestQueue(req, "IndImgFr");

        }


    }


    /**
     * Runs only when online. Each call creates and shows a new ProgressDialog and replaces the
     * field, so onDestroyView() can dismiss only the latest one. The category parameter shadows the
     * field, and the callers pass the field itself.
     */
    public void loadImagesWithDialog(String ckey, String type, int start, String category, String sortType, int loadMode) {


        if (isNetworkAvailable()) {
            loading = true;

            progressDialog = new ProgressDialog(getActivity());

            progressDialog.setMessage("Loading ...");

            progressDialog.show();

            // Unlike the other two loads, this one sends the numeric start, then the ctnm string
            // and the category text, and adds no r parameter. For start 0 and category "Love", the
            // middle reads "0", the ctnm string, then "Love&".
            String endPoint = getString(R.string.valvavio) + ckey + getString(R.string.ramkey)
                    + start + getString(R.string.ctnm)
                    + category + "&" + getString(R.string.TAG_zuujh) + getPackageQuery() + "&ydir=" + sortType;
            ArrayList<FeedItem> feedItems = new ArrayList<>();


            // POST request
            Request<JSONObject> req = new JsonObjectRequest(Request.Method.POST, endPoint,
                    null, new GridResponseListener(this, feedItems), new GridLoadErrorListener(this));

            // 120 s timeout, 2 retries, backoff multiplier 1
            req.setRetryPolicy(new DefaultRetryPolicy(120000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding request to the request queue
            ApplicationContext.getInstance().addToRequestQueue(req, "IndImgFr");

        }


    }


    // Query value carrying the package name
    public String getPackageQuery() {

        // For package name "a.b" this returns "=a.b", which callers append right after a query
        // key.
        StringBuilder sb = new StringBuilder();
        sb.append("=").append(getActivity().getPackageName());

        return sb.toString();

    }


    /**
     * Same shape as the trending load, but with r=7, and loadMode is passed on to its listener.
     */
    public void loadPopularImages(String ckey, String startImg, int loadMode, String sortOrder) {


        if (isNetworkAvailable()) {
            loading = true;


            String endPoint = getString(R.string.valvavio) + ckey + getString(R.string.ramkey)
                    + startImg +
                    "&" + getString(R.string.TAG_zuujh) + getPackageQuery() + "&ydir=" + sortOrder + "&r=7";


            // The list goes to GridPageResponseListener along with loadMode, and errors go to
            // GridRetryErrorListener instead of GridLoadErrorListener.
            ArrayList<FeedItem> feedItems = new ArrayList<>();


            // POST request
            Request<JSONObject> req = new JsonObjectRequest(Request.Method.POST, endPoint,
                    null, new GridPageResponseListener(this, feedItems, loadMode), new GridRetryErrorListener(this));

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
}
