package com.facebook.ads.internal.i.e.b;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.interstitial.AdVideoView;

/**
 * Stand-in for a video plugin: a view that the video view holds.
 */
public class m extends View {

    public m(Context context) {
        super(context);
    }

    public void b(AdVideoView videoView) {
    }
}
