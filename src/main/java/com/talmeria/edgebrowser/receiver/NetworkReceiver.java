/*
 * Turns each received broadcast into one connected-or-not flag and passes it to the subclass
 * through onConnectivityChanged, so subclasses never read the network state themselves.
 */
package com.talmeria.edgebrowser.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkReceiver extends BroadcastReceiver {

    public abstract void onConnectivityChanged(boolean isConnected);

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Starts false, so a missing connectivity service or no active network is reported as
        // disconnected.
        boolean networkUp = false;
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()) {
                networkUp = true;
            }
        }

        onConnectivityChanged(networkUp);
    }
}
