package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's ViewPager: pages are one width wide side by side; it keeps
 * its listeners and reports scrolls and page changes to them.
 */
public class ViewPager extends FrameLayout {
    private final List<cs> listeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(cs listener) {
        listeners.add(listener);
    }

    public void setCurrentItem(int item) {
        scrollTo(item * getWidth(), 0);
        for (cs listener : listeners) {
            listener.b(item);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        int width = getWidth();
        if (width > 0) {
            for (cs listener : listeners) {
                listener.a(x / width, (x % width) / (float) width, x % width);
            }
        }
    }
}
