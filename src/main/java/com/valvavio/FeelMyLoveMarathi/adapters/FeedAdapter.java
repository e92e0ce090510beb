/*
 * Passes showText true to the shared feed item adapter, so each row binds image, name and status.
 */
package com.valvavio.FeelMyLoveMarathi.adapters;

import android.content.Context;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.List;

/** Status list: picture, name and status text. */
public class FeedAdapter extends FeedItemAdapter {
    public FeedAdapter(Context context, List<FeedItem> items) {
        super(context, items, true);
    }
}
