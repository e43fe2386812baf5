package com.facebook.ads.internal;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's player choice: whether views of this context can be hardware
 * accelerated, which the texture player needs.
 */
public final class p {

    public static boolean a(Context context) {
        return new View(context).isHardwareAccelerated();
    }
}
