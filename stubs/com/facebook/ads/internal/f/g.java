package com.facebook.ads.internal.f;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the ad SDK's reporting client: d(token, data) writes the report to the log.
 */
public final class g {
    private static final g INSTANCE = new g();

    public static g a(Context context) {
        return INSTANCE;
    }

    public void d(String clientToken, Map data) {
        Log.i("AudienceNetwork", "report " + clientToken + " " + data);
    }
}
