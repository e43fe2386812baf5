package net.i2p.android.b;

import android.content.Context;

/**
 * Stand-in for the I2P router helper: the app only builds it from a context.
 */
public class a_2 {

    public a_2(Context context) {
    }
}
