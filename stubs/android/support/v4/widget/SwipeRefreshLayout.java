package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the support library's SwipeRefreshLayout: the androidx one, plus the renamed
 * refresh listener b_2 whose d() is onRefresh.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    public interface b_2 {
        void d();
    }

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(b_2 listener) {
        super.setOnRefreshListener(listener::d);
    }
}
