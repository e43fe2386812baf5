package com.facebook.ads.internal.i.e.a;

/**
 * Stand-in for the video size event.
 */
public class l {

    public l(int width, int height) {
    }
}
