package com.facebook.ads.internal.icon;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Stand-in for the ad SDK's web view helpers.
 */
public final class x {

    /**
     * The ad's HTML is loaded with no base URL.
     */
    public static String a() {
        return null;
    }

    /**
     * Takes a web view out of its parent before it is destroyed.
     */
    public static void a(WebView webView) {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
    }
}
