package com.facebook.ads.internal.i.e.b;

import android.content.Context;
import android.view.View;

import com.facebook.ads.internal.interstitial.AdVideoView;

/**
 * Stand-in for a video plugin: a view that is told which video view holds it.
 */
public class m extends View {
    protected AdVideoView videoView;

    public m(Context context) {
        super(context);
    }

    public void b(AdVideoView videoView) {
        this.videoView = videoView;
    }
}
