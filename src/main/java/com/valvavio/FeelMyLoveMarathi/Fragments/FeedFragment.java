/*
 * Shows a pull-to-refresh list of FeedItem cards and fetches them with Volley POST requests whose
 * URLs are built from string resources and the app's package name. onCreate makes the empty
 * feedItems list. onCreateView inflates the layout once and wires a FeedAdapter over that list
 * plus a scroll listener. onResume starts the first load only while the list is still empty.
 * feedType chooses the request: "Trending" goes through loadFeedList and anything else through
 * loadImageFeed, while pulling to refresh asks for the image feed from the newest item's id in
 * mode 1.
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
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valvavio.FeelMyLoveMarathi.Activities.ReaderSubsActivity;
import com.valvavio.FeelMyLoveMarathi.ApplicationContext;
import com.valvavio.FeelMyLoveMarathi.MainActivity;
import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;
import com.valvavio.FeelMyLoveMarathi.adapters.FeedAdapter;
import com.valvavio.KannadaSMSCollections.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public class FeedFragment extends android.support.v4.app.Fragment implements SwipeRefreshLayout.OnRefreshListener,Observer,MainActivity.ScrollToTopListener,ReaderSubsActivity.ReaderScrollToTopListener {
    /**
     * Each FeedFragment's own category, userTag and feedType, set by newInstance.
     */
    public String category="All";
    public String userTag="ruhi";
    /**
     * Static, so one value is shared by every instance; it is read from the RecyclerView right
     * after inflation in onCreateView.
     */
    public static int screenWidth;
    /**
     * 0 after onResume and 1 after onRefresh; loadImageFeed receives it as its mode argument.
     */
    public int pageIndex;
    public String feedType;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    FeedAdapter adapter;
    List<FeedItem> feedItems;
    public ProgressDialog loadingDialog;
    View rootView;
    boolean firstLoad=true;
    /**
     * Set true when a request is queued; onResume and onRefresh set it back to false.
     */
    boolean isLoading = false;
    int startPage = 1;


    /**
     * Writes the arguments into the returned fragment's fields.
     */
    public static FeedFragment newInstance(String category, String userTag,String feedType) {
        FeedFragment fragment = new FeedFragment();
        fragment.category=category;
        fragment.userTag=userTag;
        fragment.feedType=feedType;
        return fragment;
    }
    private String getAppKey(){
        // The TAG_kik resource text followed by the package name, used as a value in the
        // loadFeedList URL.
        return getString(R.string.TAG_kik) +getActivity().getPackageName();
    }
    private String getLanguageCode(){
        return "ke";
    }
    /**
     * True only when an active network exists and reports connected; both loaders check it before
     * sending anything.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isNetworkAvailable = false;
        NetworkInfo nwInfo = cm.getActiveNetworkInfo();
        if (nwInfo != null && nwInfo.isConnected()) {
            isNetworkAvailable = true;
        }
        return isNetworkAvailable;
    }
    @Override
    public void onDestroyView() {
        // Dismisses only the dialog from the most recent load, since each load replaces this
        // reference.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroyView();
        // onCreateView hands back the cached swipe layout, and Android refuses to attach a view that
        // still has a parent, so it is taken off its parent first.
        if (rootView != null) {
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
        // Each resume resets paging state before deciding whether to load.
        pageIndex=0;
        isLoading=false;

        // A null category becomes "R" before loadFeedList appends it to the URL.
        if (category==null){
            category="R";

        }
        // Fetches only when the list exists and is empty, so a return to a filled feed keeps its
        // items without a new request.
        if(feedItems!=null && feedItems.size()<=0) {
            if (feedType.equalsIgnoreCase("Trending")){
                loadFeedList("0", pageIndex,userTag);
            }
            else {
                // First image page: page number 0, mode 0 and direction "0".
                loadImageFeed("ksSP"+getString(R.string.TAG_pp)+"yr"+getString(R.string.TAG_IMGNFRSH), pageIndex, pageIndex, "0");

            }


        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        // The view is built once per fragment instance and reused on later onCreateView calls.
        if (rootView == null) {
            View inflate = inflater.inflate(R.layout.fragment_recycler_card_fragment, container, false);
            // rootView holds the RecyclerView itself, while the SwipeRefreshLayout from the same
            // inflation is what gets returned.
            rootView = inflate.findViewById(R.id.recycler_view);
            swipeRefresh=(SwipeRefreshLayout)inflate.findViewById(R.id.swipe_refresh);
            swipeRefresh.setColorSchemeResources(R.color.colorPrimary,
                    R.color.colorPrimaryDark,R.color.colorPrimary,R.color.colorPrimaryDark);
            swipeRefresh.setOnRefreshListener(this);
            recyclerView = (RecyclerView) rootView;
            recyclerView.setHasFixedSize(true);
            recyclerView.addOnScrollListener(scrollListener);
            screenWidth = recyclerView.getWidth();
            firstLoad=false;
            LinearLayoutManager rvLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(rvLayoutManager);
            // The adapter is built over feedItems, which onCreate has already created.
            adapter = new FeedAdapter(getContext(), feedItems);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
            return swipeRefresh;
        }
        // The view was already created: hand back the existing swipe layout
        return swipeRefresh;
    }

    @Override
    public void scrollToTop() {
        // Skips the scroll when the fragment is not attached to an activity.
        if (isAdded()) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    /**
     * Example: key K, pageNumber 0 and direction "0" give a URL ending in K, the imkey and mhkey
     * texts, 0, then "&", the TAG_zujh text, "=" plus the package name, and "&ydir=0". mode is not
     * part of the URL and only goes to PagedFeedResponseListener. When offline, a toast is shown
     * and isLoading stays unchanged.
     */
    public void loadImageFeed(String key, int pageNumber, final int mode, String direction) {
        if(isOnline()) {
            isLoading = true;
            // Each call makes a new dialog, and the field keeps only the latest one for
            // onDestroyView.
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("Loading ...");
            loadingDialog.show();
            // Each request gets its own empty batch list for its response listener to fill.
            ArrayList<FeedItem> list = new ArrayList<>();
            String url = getString(R.string.valvavio)+key+ getString(R.string.imkey)+getString(R.string.mhkey)+pageNumber +
                    "&"+getString(R.string.TAG_zujh) +getPackageSuffix()+"&ydir=" + direction ;
            PagedFeedResponseListener responseListener=new PagedFeedResponseListener(this,list,mode);
            FeedErrorListener errorListener=new FeedErrorListener(this);
            Request<JSONObject> jsRequest = new JsonObjectRequest(Request.Method.POST, url, null,responseListener,errorListener);
            // 120 second timeout, up to 2 retries and Volley's default backoff multiplier.
            jsRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            ApplicationContext.getInstance().addToRequestQueue(jsRequest, "IndImgFr");
        }
        else{
            Toast.makeText(getActivity(),"Please, Check Internet Connection",Toast.LENGTH_LONG).show();
        }
    }

    public String getPackageSuffix() {
        // Yields "=" plus the package name, so the TAG_zujh text in the URL is followed by that
        // pair.
        return "="+getActivity().getPackageName();
    }

    /**
     * The URL joins the base, fixed fragments, the language code, pageNumber, the app key,
     * typeOfContent after "&ydir" and the category last. When offline it does nothing, with no
     * toast.
     */
    public void loadFeedList(String pageNumber, int retryCount,String typeOfContent) {
        if(isOnline()) {
            isLoading = true;
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("Loading ...");
            loadingDialog.show();
            ArrayList<FeedItem> list = new ArrayList<>();
                String url = getString(R.string.valvavio) + "ks" + getString(R.string.TAG_LOCALSTATUSs)+"Tre"+getString(R.string.TAG_Ru) + getString(R.string.ras) + getLanguageCode() + getString(R.string.iikey) + getString(R.string.mhkey) + pageNumber +
                        "&" + getString(R.string.TAG_zujh) + getAppKey() + "&ydir" + getString(R.string.TAG_kik) + typeOfContent+"&"+getString(R.string.TAG_ct)+getString(R.string.TAG_kik)+category;
                // Responses go to FeedResponseListener, which, unlike the image path, is given no
                // mode.
                FeedResponseListener responseListener = new FeedResponseListener(this, list);
                FeedErrorListener errorListener = new FeedErrorListener(this);
                Request<JSONObject> jsRequest = new JsonObjectRequest(Request.Method.POST, url, null, responseListener, errorListener);
                jsRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                ApplicationContext.getInstance().addToRequestQueue(jsRequest, "IF");
            }
    }
    /**
     * Runs before onCreateView and onResume, so feedItems is non-null by the time they use it.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up in the activity's view; onCreateView later assigns the fragment's own
        // RecyclerView.
        recyclerView = (RecyclerView) getActivity().findViewById(R.id.recycler_view);
        //get initial data
        feedItems=new ArrayList<FeedItem>();
        pageIndex=0;
    }
    /**
     * Created with the fragment and attached to the RecyclerView in onCreateView.
     */
    private RecyclerView.OnScrollListener scrollListener = new FragmentScrollListener(this);
    @Override
    public void onRefresh() {
        // A refresh asks for the items newer than the first one (from 0 when the list is empty) in
        // mode 1, on top. For "Trending" no request is sent, and either way the runnable fires one
        // second later whether or not a response has arrived.
        pageIndex=1;
        isLoading=false;
        if (!feedType.equalsIgnoreCase("Trending")){
            // Example: if the first item's id is 812, this asks for page 812 in mode 1 with
            // direction "0"; an empty list sends 0.
            loadImageFeed("ksSP"+getString(R.string.TAG_pp)+"yr"+getString(R.string.TAG_IMGNFRSH), feedItems.size() > 0 ? feedItems.get(0).getId() : 0, pageIndex, "0");

        }

        swipeRefresh.postDelayed(new RefreshDelayRunnable(this),1000);
    }




}
