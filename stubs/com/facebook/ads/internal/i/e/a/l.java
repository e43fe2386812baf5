package com.facebook.ads.internal.i.e.a;

/**
 * Stand-in for the video size event.
 */
public class l {
    public final int width;
    public final int height;

    public l(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
