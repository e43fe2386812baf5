package com.facebook.ads.internal.f;

/**
 * Stand-in for the ad SDK's action event type.
 */
public class o {
}
