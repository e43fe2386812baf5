/*
 * Frame layout that takes a touch gesture away from its children when the move is mostly
 * horizontal and the attached web view allows swiping. It then reports the horizontal distance
 * from the first move to a swipe listener and ends the swipe on release. Both the web view and the
 * listener are optional and null-checked. State is reset on each ACTION_DOWN in
 * onInterceptTouchEvent and read by onTouchEvent.
 */
package com.talmeria.edgebrowser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class BrowserFrameLayout extends FrameLayout {

    LightningWebView webView;
    
    public BrowserFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public final void setWebView(LightningWebView webView) {
        this.webView = webView;
    }
    
    SwipeListener swipeListener;
    
    public final void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }
    
    /**
     * Coordinates of the previous intercepted event; each move's delta is measured against them.
     */
    private int lastX = 0;
    private int lastY = 0;
    
    private boolean multiTouch = false;
    
    boolean touchBlocked;
    
    /**
     * Negative means no start point yet. The first move seen by onTouchEvent records it, e.g.
     * start 100 and a later move at 160 gives onSwipe(60).
     */
    float startX = -1;
    float scrollDistance = 0;
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isIntercept = false;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchBlocked = false;
                startX = -1;
                multiTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, deltaX 12 and deltaY -5 gives 12 > 5, so the gesture is
                // intercepted.
                int deltaX = x - lastX;
                int deltaY = y - lastY;
                
                if (webView != null && webView.canSwipe()) {
                    if (!multiTouch) {
                        // 水平滑动大于垂直滑动
                        if (Math.abs(deltaX) > Math.abs(deltaY)) {
                            isIntercept = true;
                        }
                        
                    }
                }
                
                break;
            case MotionEvent.ACTION_UP:
                if (webView != null) {
                    webView.endSwipe();
                }
                break;
        }
        
        // Stored after every action, so the next move compares against this event.
        lastX = x;
        lastY = y;
        return isIntercept;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On release, both the listener and the web view are told that the swipe has ended.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (swipeListener != null) {
                swipeListener.onSwipeEnd();
            }
            if (webView != null) {
                webView.endSwipe();
            }
        }
        
        if (event.getAction() == MotionEvent.ACTION_MOVE && !touchBlocked) {
            if (startX < 0) {
                startX = event.getX();
            }
            if (event.getPointerCount() < 2) {
                if (swipeListener != null) {
                    swipeListener.onSwipe(event.getX() - startX);
                }
            } else {
                // Once a second pointer appears, interception and swiping stay off until the next
                // ACTION_DOWN.
                multiTouch = true;
                touchBlocked = true;
            }
        }
        
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
