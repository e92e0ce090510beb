package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the support library's RecyclerView under the renamed members the app's files use,
 * handing on to androidx's RecyclerView.
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    /** Renamed scroll listener: a(rv, state) is onScrollStateChanged, a(rv, dx, dy) onScrolled. */
    public abstract static class n {
        public void a(RecyclerView recyclerView, int newState) {
        }

        public void a(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** The scroll listener under its own names, taking this RecyclerView. */
    public abstract static class OnScrollListener extends n {
        @Override
        public final void a(RecyclerView recyclerView, int newState) {
            onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public final void a(RecyclerView recyclerView, int dx, int dy) {
            onScrolled(recyclerView, dx, dy);
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Adapter base: c() is notifyDataSetChanged, a(start, count) notifyItemRangeInserted. */
    public abstract static class a<VH extends ViewHolder> extends Adapter<VH> {
        public final void c() {
            notifyDataSetChanged();
        }

        public final void a(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void a(final n listener) {
        addOnScrollListener(new androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView rv, int newState) {
                listener.a(RecyclerView.this, newState);
            }

            @Override
            public void onScrolled(androidx.recyclerview.widget.RecyclerView rv, int dx, int dy) {
                listener.a(RecyclerView.this, dx, dy);
            }
        });
    }

    public void i(int position) {
        scrollToPosition(position);
    }

    public void j(int position) {
        smoothScrollToPosition(position);
    }
}
