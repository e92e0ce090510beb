/*
 * Both entry points start the reader activity with a category and a label as extras; they differ
 * only in how the category is formed.
 */
package com.valvavio.FeelMyLoveMarathi.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valvavio.FeelMyLoveMarathi.Activities.ReaderSubsActivity;

/** Opens the reader on a category, or on a search. */
public final class ShareHelper {

    private ShareHelper() {
    }

    public static void openCategory(Context context, String code, String label) {
        open(context, code, label);
    }

    /** The key goes into the feed URL as it is, so it is encoded here. */
    public static void openSearch(Context context, String key) {
        // The raw key stays the label while the category is its encoded form, so "love sms"
        // becomes "love%20sms".
        open(context, Uri.encode(key), key);
    }

    private static void open(Context context, String category, String label) {
        Intent intent = new Intent(context, ReaderSubsActivity.class)
                .putExtra(ReaderSubsActivity.EXTRA_CATEGORY, category)
                .putExtra(ReaderSubsActivity.EXTRA_LABEL, label);
        context.startActivity(intent);
    }
}
