/*
 * Shows one category's images in a three-column grid fed by POST requests through the shared
 * Volley queue. onResume triggers the first load when the list is empty, pull-to-refresh asks for
 * items newer than the first with page 1, and ImageFeedScrollListener pages further. Responses go
 * to ImageFeedResponseListener with a fresh list each time, and the loading flag guards against
 * overlapping loads. The built view is kept when the view is destroyed and handed back on the next
 * onCreateView.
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

import org.json.JSONObject;

/**
 * Three-column image grid of one category, paged by item id.
 */
public class ImageFeedFragment extends android.support.v4.app.Fragment implements SwipeRefreshLayout.OnRefreshListener, ImagesSubsActivity.ImageSubsListener {

    /**
     * Set by newInstance and put into the request URL.
     */
    public String category = "";
    private final RecyclerView.OnScrollListener scrollListener = new ImageFeedScrollListener(this);
    SwipeRefreshLayout swipeRefresh;
    View rootView;
    RecyclerView recyclerView;
    List<FeedItem> items;
    DpAdapter adapter;
    /**
     * Passed with each request to the response listener, where 1 marks a refresh.
     */
    public int page;
    /**
     * True while a request is out; the error listener and onRefresh clear it.
     */
    boolean loading = false;

    public static ImageFeedFragment newInstance(String category) {
        ImageFeedFragment fragment = new ImageFeedFragment();
        fragment.category = category;
        return fragment;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new ArrayList<>();
        page = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Lets the host's menu items, such as refresh, reach this fragment.
        setHasOptionsMenu(true);
        // Reuses the views built earlier; onDestroyView detached them from their old parent, since
        // a view can have only one parent.
        if (rootView != null) {
            return swipeRefresh;
        }
        View view = inflater.inflate(R.layout.fragment_recycler_card_fragment, container, false);
        rootView = view.findViewById(R.id.recycler_view);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = (RecyclerView) rootView;
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(scrollListener);
        adapter = new DpAdapter(getContext(), items);
        // Three columns, scrolling vertically.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        return swipeRefresh;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) swipeRefresh.getParent();
            if (parent != null)
                parent.removeView(swipeRefresh);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 0;
        loading = false;
        // Only a visit with an empty list triggers a load; later resumes keep the list.
        if (items != null && items.size() == 0)
            loadImages(0, "0", page);
    }

    /** Pull-to-refresh: the items newer than the first one, on top. */
    @Override
    public void onRefresh() {
        loading = false;
        page = 1;
        // Sends the newest id, or 0 when the list is empty.
        loadImages(items.size() > 0 ? items.get(0).getId() : 0, "0", page);
        // Stops the spinner after 2 seconds whether or not the response has come.
        swipeRefresh.postDelayed(new ImageFeedStopRefreshRunnable(this), 2000);
    }

    @Override
    public void scrollToTop() {
        // Skips the scroll when the fragment is detached.
        if (!isAdded())
            return;
        recyclerView.smoothScrollToPosition(0);
    }

    /** Sends nothing when offline. page goes only to the response listener: 1 puts the items on top. */
    public void loadImages(int startId, String order, int page) {
        // When offline, nothing is sent and loading stays as it was.
        if (!isNetworkAvailable())
            return;
        loading = true;
        String request_url = getString(R.string.valvavio) + getString(R.string.TAG_IMGCAT) + "Tyr" + getString(R.string.TAG_IMGNFRSH) + getString(R.string.ramkey) + startId
                + getString(R.string.ctnm) + category + "&" + getString(R.string.TAG_zuujh) + "=" + getActivity().getPackageName() + "&ydir=" + order;
        Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, request_url, null,
                new ImageFeedResponseListener(this, new ArrayList<FeedItem>(), page), new ImageFeedErrorListener(this));
        // 120-second timeout and 2 retries with the default backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(120000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The tag lets these requests be cancelled together.
        ApplicationContext.getInstance().addToRequestQueue(request, "IndImgFr");
    }
}
