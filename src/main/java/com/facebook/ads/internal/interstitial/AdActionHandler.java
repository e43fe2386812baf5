package com.facebook.ads.internal.interstitial;

import android.view.View;

/**
 * Receives the ad's root view, ad actions and named log events from a controller.
 */
public interface AdActionHandler {
    void attachView(View view);

    void handleAdAction(String str, com.facebook.ads.internal.f.o oVar);

    void logEvent(String str);
}
