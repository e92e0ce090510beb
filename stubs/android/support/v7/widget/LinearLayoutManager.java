package android.support.v7.widget;

import android.content.Context;

/** Stand-in for the support library's LinearLayoutManager under its renamed members (androidx). */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public int e() {
        return getChildCount();
    }

    public int j() {
        return getItemCount();
    }

    public int G() {
        return findFirstVisibleItemPosition();
    }
}
