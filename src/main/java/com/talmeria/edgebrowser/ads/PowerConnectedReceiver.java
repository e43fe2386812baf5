/*
 * Accepts broadcasts but does nothing with them, since onReceive has an empty body.
 */
package com.talmeria.edgebrowser.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PowerConnectedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
