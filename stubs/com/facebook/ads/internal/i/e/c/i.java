package com.facebook.ads.internal.i.e.c;

/**
 * Stand-in for the player states.
 */
public final class i {
    public static final int a = 0; // idle
    public static final int c = 2; // prepared
    public static final int d = 3; // started
    public static final int e = 4; // playback completed
    public static final int g = 5; // paused
    public static final int h = 6; // error
}
