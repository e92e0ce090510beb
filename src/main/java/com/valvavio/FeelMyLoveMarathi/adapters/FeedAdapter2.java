/*
 * Passes showText true to the shared feed item adapter, so each cell shows image, name and status.
 */
package com.valvavio.FeelMyLoveMarathi.adapters;

import android.content.Context;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.List;

/** Two-column feed: picture, name and status text. */
public class FeedAdapter2 extends FeedItemAdapter {
    public FeedAdapter2(Context context, List<FeedItem> items) {
        super(context, items, true);
    }
}
