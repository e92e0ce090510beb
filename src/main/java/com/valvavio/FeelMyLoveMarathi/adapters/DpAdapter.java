/*
 * Passes showText false to the shared feed item adapter, so each DP cell shows only its image.
 */
package com.valvavio.FeelMyLoveMarathi.adapters;

import android.content.Context;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.List;

/** Image grid of DPs: the picture alone. */
public class DpAdapter extends FeedItemAdapter {
    public DpAdapter(Context context, List<FeedItem> items) {
        super(context, items, false);
    }
}
