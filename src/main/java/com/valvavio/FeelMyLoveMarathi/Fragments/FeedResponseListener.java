/*
 * Passes a fixed mode of 0 to PagedFeedResponseListener, so FeedFragment's responses never take
 * the refresh path.
 */
package com.valvavio.FeelMyLoveMarathi.Fragments;

import com.valvavio.FeelMyLoveMarathi.Model.FeedItem;

import java.util.ArrayList;

/** FeedFragment's list pages: appended, or filling an empty list; never put on top. */
class FeedResponseListener extends PagedFeedResponseListener {
    FeedResponseListener(FeedFragment fragment, ArrayList<FeedItem> items) {
        super(fragment, items, 0);
    }
}
