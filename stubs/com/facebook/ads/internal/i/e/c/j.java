package com.facebook.ads.internal.i.e.c;

/**
 * Stand-in for the player listener: a(state) a new state, a(width, height) the video size.
 */
public interface j {
    void a(int state);

    void a(int width, int height);
}
