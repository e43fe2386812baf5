/*
 * Records volume, seek position and state without decoding anything; a(Uri) resets the position
 * and reports prepared, the duration is always 0, and the size callback is never made.
 */
package com.facebook.ads.internal.i.e.c;

import android.content.Context;
import android.net.Uri;
import android.view.View;

/**
 * Stand-in for the ad SDK's video player, a device that is not rebuilt: it decodes nothing, keeps
 * its state, volume and position, and reports each state change to its listener.
 */
public class b_2 extends View implements h {
    private j listener;
    private int state = i.a;
    private float volume;
    private int position;

    public b_2(Context context) {
        super(context);
    }

    private void report(int newState) {
        state = newState;
        if (listener != null) {
            listener.a(newState);
        }
    }

    @Override
    public void a(float volume) {
        this.volume = volume;
    }

    @Override
    public void a(j listener) {
        this.listener = listener;
    }

    @Override
    public int d() {
        return state;
    }

    @Override
    public void start() {
        report(i.d);
    }

    @Override
    public void seekTo(int position) {
        this.position = position;
    }

    @Override
    public void a(String tag) {
        setTag(tag);
    }

    @Override
    public void a(Uri uri) {
        position = 0;
        report(i.c);
    }

    @Override
    public void a(View cover) {
    }

    @Override
    public void pause() {
        report(i.g);
    }

    @Override
    public void a() {
        start();
    }

    @Override
    public int getCurrentPosition() {
        return position;
    }

    @Override
    public long c() {
        return 0;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public void b() {
        report(i.a);
    }

    @Override
    public float h() {
        return volume;
    }

    @Override
    public void f() {
    }

    @Override
    public View g() {
        return this;
    }
}
