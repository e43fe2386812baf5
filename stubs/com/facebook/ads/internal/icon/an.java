/*
 * Maps the active network to none, mobile, or otherwise WiFi.
 */
package com.facebook.ads.internal.icon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the ad SDK's connection check.
 */
public final class an {

    public static ao c(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return ao.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? ao.MOBILE_INTERNET : ao.WIFI;
    }
}
