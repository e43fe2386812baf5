package com.facebook.ads;

/**
 * Stand-in for the ad SDK's Ad type.
 */
public interface a_2 {
}
