/*
 * Lifecycle calls an ad activity passes to its controller: creation with the intent and saved
 * state, state saving, pause, resume and destroy.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.AudienceNetworkActivity;

public interface AdActivityLifecycle {
    void setListener(AdActionHandler adActionHandler);

    void onActivityCreate(Intent intent, Bundle bundle, AudienceNetworkActivity audienceNetworkActivity);

    void onSaveInstanceState(Bundle bundle);

    void onPause();

    void onResume();

    void onDestroy();
}
