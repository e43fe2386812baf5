package com.facebook.ads.internal.l;

/**
 * Stand-in for the video view's state as the SDK reads it.
 */
public interface h {
    boolean f();

    long j();

    boolean n();

    float o();

    boolean q();
}
