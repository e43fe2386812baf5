package com.anthonycr.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the main-thread scheduler: runs each Runnable on the main thread.
 */
public final class k {
    private static final k MAIN = new k();

    public static k c() {
        return MAIN;
    }

    public void a(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
