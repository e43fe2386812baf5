package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.p;

/**
 * Stand-in for Volley's queue factory under its short name: a started queue.
 */
public final class t {

    public static p a(Context context) {
        return new p(Volley.newRequestQueue(context));
    }
}
