package android.support.v7.widget;

/**
 * Stand-in for the support library's StaggeredGridLayoutManager under its renamed members
 * (androidx).
 */
public class StaggeredGridLayoutManager extends androidx.recyclerview.widget.StaggeredGridLayoutManager {

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public int e() {
        return getChildCount();
    }

    public int j() {
        return getItemCount();
    }

    public int[] a(int[] into) {
        return findFirstVisibleItemPositions(into);
    }
}
