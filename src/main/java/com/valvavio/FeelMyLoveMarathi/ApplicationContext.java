/*
 * Keeps a static handle to the running Application so that every screen reaches one shared Volley
 * queue and image loader. The queue and the loader are made on first use, and the loader looks in
 * an in-memory bitmap cache before it goes to the queue.
 */
package com.valvavio.FeelMyLoveMarathi;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.valvavio.KannadaSMSCollections.R;

/** The application: one Volley request queue and image loader for every screen. */
public class ApplicationContext extends Application {
    public static String appName;
    private static ApplicationContext instance;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this has run.
        instance = this;
        appName = getString(R.string.app_name);
    }

    public static synchronized ApplicationContext getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Made on first use and reused for every later request.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // The tag lets the queue cancel these requests as a group.
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public ImageLoader getImageLoader() {
        if (imageLoader == null) {
            // Android's LruCache counts entries by default, so this keeps at most 50 bitmaps and
            // drops the least recently used.
            final LruCache<String, Bitmap> cache = new LruCache<>(50);
            imageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
