package com.facebook.ads.internal.adapters;

import android.content.Context;

import com.facebook.ads.internal.interstitial.c_2;

/**
 * Stand-in for the interstitial adapter: once started (b()) and given its model, the first page
 * load (a()) reports the impression.
 */
public final class v {
    private final g listener;
    private boolean started;
    private u model;

    public v(Context context, c_2 webView, c_2.Viewability viewability, g listener) {
        this.listener = listener;
    }

    public void b() {
        started = true;
    }

    public void a(u model) {
        this.model = model;
    }

    public void a() {
        if (started && model != null) {
            started = false;
            listener.d();
        }
    }
}
