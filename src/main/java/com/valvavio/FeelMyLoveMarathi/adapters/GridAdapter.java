/*
 * Passes showText false to the shared feed item adapter, so each cell shows only the image.
 */
package com.valvavio.FeelMyLoveMarathi.adapters;

import android.content.Context;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.List;

/** Image list: the picture alone. */
public class GridAdapter extends FeedItemAdapter {
    public GridAdapter(Context context, List<FeedItem> items) {
        super(context, items, false);
    }
}
