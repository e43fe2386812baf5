package com.facebook.ads.internal.l;

import org.json.JSONObject;

import java.util.Map;

/**
 * Stand-in for the touch data encoder: the data as JSON.
 */
public final class v {

    public static String a(Map data) {
        return new JSONObject(data).toString();
    }
}
