package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the support library's ViewPager: the androidx one, plus the renamed
 * SimpleOnPageChangeListener j whose b(int) is onPageSelected.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public static class j extends SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            b(position);
        }

        public void b(int position) {
        }
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
