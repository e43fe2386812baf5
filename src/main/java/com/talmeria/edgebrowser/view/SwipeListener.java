package com.talmeria.edgebrowser.view;

/**
 * Told by BrowserFrameLayout of a horizontal swipe: its distance from the first move, and its end.
 */
public interface SwipeListener {
    void onSwipe(float distance);

    void onSwipeEnd();
}
