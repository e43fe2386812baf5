package com.facebook.ads.internal.icon;

/**
 * Stand-in for the ad SDK's connection types.
 */
public enum ao {
    NONE, MOBILE_INTERNET, WIFI
}
