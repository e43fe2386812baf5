package android.support.v4.view;

/**
 * Stand-in for ViewPager.OnPageChangeListener: a(state) scroll state, a(position, offset, pixels)
 * scrolled, b(position) selected.
 */
public interface cs {
    void a(int state);

    void a(int position, float positionOffset, int positionOffsetPixels);

    void b(int position);
}
