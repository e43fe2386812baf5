package com.facebook.ads.internal.l;

/**
 * Stand-in for the kinds of ad actions that are reported.
 */
public enum n {
    OPEN_LINK, XOUT
}
