package com.facebook.ads.internal.i.e.a;

/**
 * Stand-in for a video event the view posts on its bus.
 */
public class i {
}
