package com.valvavio.FeelMyLoveMarathi.Fragments;

import android.content.Context;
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.FeelMyLoveMarathi.adapters.GridAdapter;
import com.valvavio.KannadaSMSCollections.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

/**
 * Image list with pull-to-refresh. The view is built once in onCreateView() and reused whenever the view is
 * recreated.
 */
public class ImageListFragment extends android.support.v4.app.Fragment implements SwipeRefreshLayout.OnRefreshListener, Observer {

    /**
     * These fields are static, so newInstance overwrites them for every instance, not only the one
     * it returns.
     */
    public static boolean hasCategory;
    public static boolean categoryPending;
    public static String category = "";
    public static String sortType;
    RecyclerView recyclerView;
    GridAdapter adapter;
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
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();


        // Detaches the cached swipe layout so onCreateView() can return it again on its next call. Android will
        // not add a view that still has a parent.
        if (rootView != null) {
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


        page = 0;
        loading = false;

        // Loads only while the list is empty, so coming back to the fragment does not refetch.
        // page and loading are reset either way.
        if (items != null && items.size() <= 0) {

            loadImages(latestKey(), "imgsms", "0", page, sortType);
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        setHasOptionsMenu(true);

        // Casting Application to ApplicationContext
        final ApplicationContext myApp =
                (ApplicationContext)
                        getActivity().getApplication();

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

                recyclerView.addOnScrollListener(scrollListener);


                firstLoad = false;

                adapter = new GridAdapter(getContext(), items);

                adapter.notifyDataSetChanged();

                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

                recyclerView.setLayoutManager(layoutManager);

                recyclerView.setAdapter(adapter);
            }


            return swipeRefresh;

        } else {
            return swipeRefresh;
        }


    }


    private RecyclerView.OnScrollListener scrollListener = new LatestScrollListener(this);


    public void loadImages(String ckey, String type, String last, int loadMode, String sortType) {


        if (isNetworkAvailable()) {
            loading = true;


            String endPoint = getString(R.string.valvavio) + ckey + getString(R.string.imkey)
                    + getString(R.string.mrkey) + last +
                    "&" + getString(R.string.TAG_zh) + getPackageQuery() + "&ydir=" + sortType;


            // A fresh list for each request is handed to the response listener, together with
            // loadMode.
            ArrayList<FeedItem> feedItems = new ArrayList<>();


            // POST request
            Request<JSONObject> req = new JsonObjectRequest(Request.Method.POST, endPoint,
                    null, new LatestResponseListener(this, feedItems, loadMode), new LatestErrorListener(this));

            // 120 s timeout, 2 retries, backoff multiplier 1
            req.setRetryPolicy(new DefaultRetryPolicy(120000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Adding request to the request queue
            ApplicationContext.getInstance().addToRequestQueue(req, "IndImgFr");

        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Shows the spinner before onRefresh(), which asks for the newer items and schedules the stop.
        swipeRefresh.setRefreshing(true);
        onRefresh();

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        recyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_view);

    }


    @Override
    public void update(Observable observable, Object data) {


    }


    @Override
    public void onRefresh() {


        // Asks for the items newer than the first one (from "0" when the list is empty), put on top
        // in mode 1, and posts LatestStopRefreshRunnable 2000 ms later.
        loadImages(latestKey(), "imgsms", items.size() > 0 ? items.get(0).getPageKey() : "0", 1, "0");
        swipeRefresh.postDelayed(new LatestStopRefreshRunnable(this), 2000);
    }


    // The latest images' key, for the first load and the refresh
    private String latestKey() {
        return keyPrefix + getString(R.string.TAG_ru) + getString(R.string.TAG_up) + getString(R.string.SCat) + getString(R.string.ea) +
                "c" + keyPrefix + "yr" + getString(R.string.TAG_Ru) + getString(R.string.TAG_MGNFRSH);
    }


    // Query value carrying the package name
    public String getPackageQuery() {

        StringBuilder sb = new StringBuilder();
        // Yields "=" followed by the package name, e.g. "=com.example.app", so the caller must put
        // the key in front of it.
        sb.append("=").append(getActivity().getPackageName());

        return sb.toString();

    }


}
