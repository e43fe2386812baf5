package com.facebook.ads;

/**
 * Stand-in for the ad SDK's AdListener: a(ad) loaded, a(error) failed, a() clicked.
 */
public interface d {
    void a(a_2 ad);

    void a(c_2 error);

    void a();
}
