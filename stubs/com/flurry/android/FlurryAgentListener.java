package com.flurry.android;

/**
 * Stand-in for the analytics session listener.
 */
public interface FlurryAgentListener {
    void onSessionStarted();
}
