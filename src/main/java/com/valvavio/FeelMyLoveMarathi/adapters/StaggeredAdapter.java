/*
 * Passes showText true to the shared feed item adapter, so each video item shows image, name and
 * status.
 */
package com.valvavio.FeelMyLoveMarathi.adapters;

import android.content.Context;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.List;

/** Video feed: picture, name and status text. */
public class StaggeredAdapter extends FeedItemAdapter {
    public StaggeredAdapter(Context context, List<FeedItem> items) {
        super(context, items, true);
    }
}
