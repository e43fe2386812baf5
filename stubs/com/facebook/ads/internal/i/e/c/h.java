/*
 * Player operations that b_2 implements.
 */
package com.facebook.ads.internal.i.e.c;

import android.net.Uri;
import android.view.View;

/**
 * Stand-in for the ad SDK's video player.
 */
public interface h {
    void a(float volume);

    void a(j listener);

    int d();

    void start();

    void seekTo(int position);

    void a(String tag);

    void a(Uri uri);

    void a(View cover);

    void pause();

    void a();

    int getCurrentPosition();

    long c();

    int getDuration();

    void b();

    float h();

    void f();

    View g();
}
