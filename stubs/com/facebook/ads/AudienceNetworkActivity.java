package com.facebook.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.ads.internal.f.o;
import com.facebook.ads.internal.interstitial.AdActionHandler;
import com.facebook.ads.internal.interstitial.InterstitialAdController;

/**
 * Stand-in for the ad SDK's ad activity: runs an InterstitialAdController, forwards its
 * lifecycle, shows the view the controller attaches and writes its events to the log.
 */
public class AudienceNetworkActivity extends Activity implements AdActionHandler {
    private InterstitialAdController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new InterstitialAdController(this, this);
        controller.onActivityCreate(getIntent(), savedInstanceState, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        controller.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    protected void onDestroy() {
        controller.onDestroy();
        super.onDestroy();
    }

    @Override
    public void attachView(View view) {
        setContentView(view);
    }

    @Override
    public void handleAdAction(String action, o event) {
        Log.i("AudienceNetwork", action);
    }

    @Override
    public void logEvent(String event) {
        Log.i("AudienceNetwork", event);
    }
}
