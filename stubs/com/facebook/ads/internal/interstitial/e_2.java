package com.facebook.ads.internal.interstitial;

import java.util.Map;

/**
 * Stand-in for the interstitial web view's listener: a(progress), a() page loaded, a(url, data)
 * a link was opened.
 */
public interface e_2 {
    void a(int progress);

    void a();

    void a(String url, Map data);
}
