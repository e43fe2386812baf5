package com.facebook.ads.internal.adapters;

/**
 * Stand-in for the impression listener: d() once the ad has shown.
 */
public interface g {
    void d();
}
