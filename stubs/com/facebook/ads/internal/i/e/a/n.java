package com.facebook.ads.internal.i.e.a;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the video view's touch event.
 */
public class n {

    public n(View view, MotionEvent event) {
    }
}
