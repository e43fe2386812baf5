/*
 * Shows one ad inside a wrapper that scales in when the activity opens, while a text view reports
 * progress and analytics events record each stage. onCreate creates adView and registers a
 * listener with three callbacks: one binds the loaded content into an inflated layout, one reports
 * failure, and one logs a click with the weekday. It then starts the load and posts a 20-second
 * timeout. The timeout, the mismatch branch and the error callback all show the same failure text
 * and log char_ad_fail. The matching-object path, the error callback and onDestroy remove the
 * timeout through the shared handler.
 */
package com.talmeria.edgebrowser.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.b_2;
import com.facebook.ads.c_2;
import com.facebook.ads.d;
import com.facebook.ads.k;
import com.flurry.android.FlurryAgent;
import com.talmeria.edgebrowser.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeelLuckyActivity extends Activity {
    k adView;
    b_2 adChoicesView;
    private RelativeLayout adContainerWrapper;
    RelativeLayout adContainer, nativeAdView;
    TextView loadingText;
    int dayOfWeek;
    /**
     * 20*1000 is 20000 ms, so the failure text appears 20 seconds after onCreate unless
     * removeCallbacks runs first; the field is static, so every instance uses the same value.
     */
    private static long adTimeoutMillis = 20*1000;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so the timeout runs where touching views is allowed.
     */
    Handler handler = new Handler();
    /**
     * Runs only if nothing removed it first, and sets the same text and event as the error
     * callback.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            loadingText.setText("load failed");
            FlurryAgent.logEvent("char_ad_fail");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feel_lucky);

        loadingText = findViewById(R.id.loading);
        adContainer = findViewById(R.id.ad_container);
        adContainerWrapper = findViewById(R.id.ad_container_wrapper);

        //1=sunday
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // DAY_OF_WEEK ranges from 1 for Sunday to 7 for Saturday; a Wednesday stores 4, which is
        // sent as the string "4" with both the request and the click events.
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

        adView = new k(this, "YOUR_PLACEMENT_ID");
        adView.a(new d() {
            @Override
            public void a(com.facebook.ads.a_2 ad) {
                // Only the object stored in adView is bound; any other object shows the failure
                // text and returns without removing the timeout.
                if (ad != adView) {
                    loadingText.setText("load failed");
                    FlurryAgent.logEvent("char_ad_fail");
                    return;
                }
                // Removing the timeout before binding stops it from later setting the failure text
                // over shown content.
                handler.removeCallbacks(timeoutRunnable);

                LayoutInflater inflater = LayoutInflater.from(FeelLuckyActivity.this);
                // Add the ad view to your activity layout
                nativeAdView = (RelativeLayout) inflater.inflate(R.layout.activity_feel_lucky_fb_ad_view, adContainer, false);
                adContainer.addView(nativeAdView);

                ImageView iconView = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);


                // Set the Text.
                nativeAdSocialContext.setText(adView.l());
                nativeAdCallToAction.setText(adView.k());
                nativeAdTitle.setText(adView.h());
                nativeAdBody.setText(adView.j());


                k.a(adView.e(), iconView);


                adView.f();
                nativeAdMedia.a(adView);

                // The null check keeps a single adChoicesView per activity; index 0 makes it the
                // first child of nativeAdView, drawn before the other children.
                if (adChoicesView == null) {
                    adChoicesView = new b_2(FeelLuckyActivity.this, adView);
                    nativeAdView.addView(adChoicesView, 0);
                }

                // These five views are passed together with nativeAdView to adView.a in one call;
                // any view not added here is not passed.
                List clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdMedia);
                clickableViews.add(iconView);
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdCallToAction);
                adView.a(nativeAdView, clickableViews);

                FlurryAgent.logEvent("char_ad_show");
            }

            @Override
            public void a(c_2 error) {
                // Removing the timeout here keeps it from logging char_ad_fail a second time for
                // the same failure.
                handler.removeCallbacks(timeoutRunnable);
                loadingText.setText("load failed");
                FlurryAgent.logEvent("char_ad_fail");
            }

            @Override
            public void a() {
                //clicked
                Map params = new HashMap<>();
                // Uses the weekday computed in onCreate, so a click reports the day the activity
                // was created, not the day of the click.
                params.put("day", String.valueOf(dayOfWeek));
                FlurryAgent.logEvent("char_ad_cli", params);
            }
        });
        adView.b();

        // This is posted after the load request; a successful callback for adView, an error or
        // onDestroy cancels it.
        handler.postDelayed(timeoutRunnable, adTimeoutMillis);

        // Starting at scale 0 on both axes and animating to 1 over 360 ms, the wrapper grows from
        // its center, quickly at first and slowing at the end.
        adContainerWrapper.setScaleX(0f);
        adContainerWrapper.setScaleY(0f);
        adContainerWrapper.animate().scaleX(1f).scaleY(1f).setDuration(360).
                setInterpolator(new DecelerateInterpolator()).start();

        Map params = new HashMap<>();
        params.put("day", String.valueOf(dayOfWeek));
        // char_ad_req carries the same day value that clicks report.
        FlurryAgent.logEvent("char_ad_req", params);
    }

    @Override
    protected void onDestroy() {
        // A pending timeout must not touch the destroyed activity's views.
        handler.removeCallbacks(timeoutRunnable);
        super.onDestroy();
    }
}
