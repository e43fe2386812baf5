package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad SDK's AdChoicesView.
 */
public class b_2 extends LinearLayout {

    public b_2(Context context, k ad) {
        super(context);
    }
}
