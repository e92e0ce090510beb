/*
 * Shows feed items in a two-column staggered grid that loads its data over the network with
 * Volley. onCreate() creates the empty item list. onCreateView() builds the swipe layout and
 * recycler view once and returns the cached swipe layout on later calls. onResume() requests the
 * first page when the list is still empty, and a pull-to-refresh gesture calls onRefresh(), which
 * requests again using the first item's page key. loadFeed() queues a POST request only when a
 * network is connected, and passes this fragment to the separate response and error listener
 * objects.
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
 * onCreateView() registers this fragment as the swipe layout's refresh listener, and scrollToTop()
 * is how MainActivity asks for the grid to scroll back to the top.
 */
public class FeedFragment2 extends android.support.v4.app.Fragment implements SwipeRefreshLayout.OnRefreshListener, Observer, MainActivity.ScrollToTopListener {
    /**
     * Static, so the value is shared by every instance; onPause() overwrites it with "All" each time it
     * runs.
     */
    public static String category = "";
    /**
     * Holds the recycler view found in the inflated layout, not the layout's root. Once it is
     * non-null, onCreateView() reuses the built views and onDestroyView() detaches them.
     */
    View contentView;
    RecyclerView recyclerView;
    FeedAdapter2 adapter;
    /**
     * The adapter and the response listeners share this one list object, so items added through
     * fragment.items show up once the adapter is notified.
     */
    List<FeedItem> items;
    /**
     * onResume() sets this to 0 and onRefresh() sets it to 1, and each passes it to loadFeed() as
     * pageNumber, which hands it on to the response listener.
     */
    public int page;
    SwipeRefreshLayout swipeRefresh;
    boolean firstLoad = true;
    /**
     * loadFeed() sets this to true once it queues a request, and onResume() and onRefresh() set it
     * back to false before they load.
     */
    boolean loading = false;
    /**
     * Built when the field is initialised, with this fragment as its target, and added to the
     * recycler view in onCreateView().
     */
    private RecyclerView.OnScrollListener scrollListener = new TrendingFeedScrollListener(this);


    public static FeedFragment2 newInstance(String category) {
        FeedFragment2 feedFragment = new FeedFragment2();
        return feedFragment;
    }

    /**
     * Returns true only when there is an active network and it reports that it is connected. No
     * active network, where getActiveNetworkInfo() gives null, returns false. The fragment must be
     * attached, because getActivity() is used.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager con = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = con.getActiveNetworkInfo();
        if (net != null && net.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Detaches the cached swipe layout so it can be attached again when onCreateView() returns it next time.
     */
    public void onDestroyView() {
        super.onDestroyView();
        if (this.contentView != null) {
            // Removes swipeRefresh rather than contentView, because the swipe layout is the view
            // that onCreateView() returns and that a container adds.
            ViewGroup parent = (ViewGroup) swipeRefresh.getParent();
            if (parent != null) {
                parent.removeView(swipeRefresh);
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        category = "All";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when the list exists and is empty. A null list, before onCreate() has run, loads
        // nothing.
        page = 0;
        loading = false;
        if (items != null && items.size() <= 0) {
            // This is the same key that onRefresh() builds, made from literal pieces and string
            // resources.
            String keyStr = "kchD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH);
            // The first load sends lastId "0", page 0 and sortType "0".
            loadFeed(keyStr, "0", page, "0");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        setHasOptionsMenu(true);

        View view;
        // A swipe layout built earlier is returned unchanged, so the setup below runs once.
        if (this.contentView != null) {
            return swipeRefresh;
        } else {
            // attachToRoot is false because the container adds the returned view itself.
            view = inflater.inflate(R.layout.fragment_recycler_card_fragment, container, false);
            contentView = view.findViewById(R.id.recycler_view);
            swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
            swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                    R.color.colorPrimaryDark,
                    R.color.colorPrimary,
                    R.color.colorPrimaryDark);
            // The pull gesture now calls onRefresh() on this fragment.
            swipeRefresh.setOnRefreshListener(this);
        }


        if (contentView != null) {
            // This replaces the activity-level lookup that onCreate() made, so the recycler view
            // used from here on is the one in this fragment's own layout.
            recyclerView = (RecyclerView) contentView;
            recyclerView.setHasFixedSize(true);
            // pages in more items while scrolling
            recyclerView.addOnScrollListener(this.scrollListener);

            firstLoad = false;

            // The adapter gets the list created in onCreate(), which is empty at this point.
            adapter = new FeedAdapter2(getContext(), items);

            adapter.notifyDataSetChanged();
            // Two columns that scroll vertically.
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        }

        // Returns the swipe layout found in the inflated view, which is the same object the cached
        // branch above returns.
        return swipeRefresh;
    }

    @Override
    public void scrollToTop() {
        // recyclerView is only assigned once the view exists, so the isAdded() check runs first.
        if (isAdded()) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
    }


    /**
     * Does nothing when no network is connected, and in that case loading stays unchanged.
     * Otherwise it sends a POST request with a null body, and the listeners receive a new results
     * list and pageNumber.
     */
    public void loadFeed(String keyStr, String lastId, int pageNumber, String sortType) {

        if (isNetworkAvailable()) {
            loading = true;

            // The query is put together in a fixed order. packageQuery() supplies "=" plus the
            // package name after the TAG_zuujh resource, and with sortType "0" the URL ends in
            // "&ydir=0&r=7".
            String path = getString(R.string.valvavio) + keyStr + getString(R.string.ramkey) + lastId + "&" + getString(R.string.TAG_zuujh) + packageQuery() + "&ydir=" + sortType + "&r=7";

            // A new list is made for each request, so the results of one response are kept apart
            // from those of another.
            final ArrayList results = new ArrayList();

            Request<JSONObject> jsObjRequest = new JsonObjectRequest(Request.Method.POST,
                    path, null,
                    new FeedResponseListener2(this, results, pageNumber),
                    new FeedErrorListener2(this));

            // 120 s timeout, 2 retries, backoff multiplier 1
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ApplicationContext.getInstance().addToRequestQueue(jsObjRequest, "IndImgFr");


        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This activity-level lookup can return null. onCreateView() assigns recyclerView again
        // from the fragment's own layout when it first builds it.
        recyclerView = (RecyclerView) this.getActivity().findViewById(R.id.recycler_view);

        // Created here, so onResume() and the scroll listener find an empty list rather than null.
        items = new ArrayList();
        page = 0;


    }


    @Override
    public void onRefresh() {
        // A refresh passes page 1, where onResume() passes 0.
        page = 1;
        loading = false;
        String keyStr;
        String lastId = "0";
        if (items != null && items.size() > 0) {
            FeedItem feedItem = items.get(0);
            // The key comes from the first (top) item. When the list is empty, lastId stays "0",
            // so with a first item whose key is "k" the request sends lastId "k".
            lastId = feedItem.getPageKey();
        }
        keyStr = "kchD" + getString(R.string.TAG_pt) + "yr" + getString(R.string.TAG_IMGNFRSH);

        loadFeed(keyStr, lastId, page, "0");

        // The runnable is scheduled for 2000 ms later on the swipe layout, whether or not the
        // request has finished by then.
        swipeRefresh.postDelayed(new FeedRefreshRunnable(this), 2000);
    }

    /**
     * Returns "=" followed by the activity's package name, for example "=com.example.app". It
     * needs an attached activity.
     */
    public String packageQuery() {
        return "=" + getActivity().getPackageName();
    }


}
