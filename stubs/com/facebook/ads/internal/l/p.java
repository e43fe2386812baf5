package com.facebook.ads.internal.l;

import android.util.Log;

/**
 * Stand-in for the ad event reporter: the events are written to the log.
 */
public final class p {

    public static void a(m event) {
        Log.i("AudienceNetwork", "event " + event);
    }
}
