package com.facebook.ads.internal.l;

/**
 * Stand-in for the auto-play setting.
 */
public enum j {
    UNKNOWN, ON, OFF
}
