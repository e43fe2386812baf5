package com.facebook.ads.internal.adapters;

import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the interstitial data model, kept in a Bundle: "markup" the HTML, "request_id",
 * "client_token", and the viewability thresholds "view_percent" and "view_millis".
 */
public final class u {
    private final Bundle bundle;

    private u(Bundle bundle) {
        this.bundle = bundle;
    }

    public static u b(Intent intent) {
        return a(intent.getBundleExtra("dataModel"));
    }

    public static u a(Bundle bundle) {
        return bundle == null ? null : new u(bundle);
    }

    public String a() {
        return bundle.getString("markup");
    }

    public String d() {
        return bundle.getString("request_id");
    }

    public int e() {
        return bundle.getInt("view_percent");
    }

    public int f() {
        return bundle.getInt("view_millis");
    }

    public Bundle g() {
        return bundle;
    }

    public String C() {
        return bundle.getString("client_token");
    }
}
