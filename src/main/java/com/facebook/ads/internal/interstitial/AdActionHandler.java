/*
 * Callbacks that receive an ad's view, its actions and named log events.
 */
package com.facebook.ads.internal.interstitial;

import android.view.View;

public interface AdActionHandler {
    void attachView(View view);

    void handleAdAction(String action, com.facebook.ads.internal.f.o event);

    void logEvent(String name);
}
