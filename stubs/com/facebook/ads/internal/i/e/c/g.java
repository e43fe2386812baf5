package com.facebook.ads.internal.i.e.c;

import android.content.Context;

/**
 * Stand-in for the ad SDK's second video player, for views without hardware acceleration.
 */
public class g extends b_2 {

    public g(Context context) {
        super(context);
    }
}
