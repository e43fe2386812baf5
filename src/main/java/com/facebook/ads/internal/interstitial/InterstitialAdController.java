/*
 * Runs an HTML interstitial. The constructor builds a full-size c_2 web view, pairs it with a v
 * adapter and hands the view to the AdActionHandler. onActivityCreate reads a u data model from
 * saved state or the intent and loads dataModel.a() into the web view as HTML; onSaveInstanceState
 * writes the model back under the same "dataModel" key. URLs the web view reports either close the
 * activity or become actions, whose type and time wait for onResume to report them once. onDestroy
 * reports XOUT with the construction time, then calls x.a on the web view and destroys it.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.a.a_2;
import com.facebook.ads.internal.a.b_2;
import com.facebook.ads.internal.adapters.g;
import com.facebook.ads.internal.adapters.u;
import com.facebook.ads.internal.adapters.v;
import com.facebook.ads.internal.icon.x;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdController implements AdActivityLifecycle {

    u dataModel;
    final AdActionHandler actionHandler;
    final v adapter;
    /**
     * Taken at construction and reported with XOUT in onDestroy, so that report carries the
     * creation time, not the destroy time.
     */
    private long startTime;
    com.facebook.ads.internal.l.n lastAction;
    /**
     * Zero means no action is waiting to be reported; onResume zeroes it after reporting.
     */
    long lastActionTime;
    private final c_2 webView;
    static final String LOG_TAG = InterstitialAdController.class.getSimpleName();

    public InterstitialAdController(final AudienceNetworkActivity activity, AdActionHandler actionHandler) {
        this.actionHandler = actionHandler;
        this.startTime = System.currentTimeMillis();
        this.webView = new c_2(activity, new e_2() {
            @Override
            public final void a(int progress) {
            }

            @Override
            public final void a() {
                InterstitialAdController.this.adapter.a();
            }

            @Override
            public final void a(String url, Map data) {
                Uri uri = Uri.parse(url);
                if ("fbad".equals(uri.getScheme()) && "close".equals(uri.getAuthority())) {
                    activity.finish();
                } else {
                    // The click is logged only for fbad URLs whose authority passes b_2.a(String),
                    // but an action is still built for every URL that is not the close URL.
                    if ("fbad".equals(uri.getScheme()) && b_2.a(uri.getAuthority())) {
                        InterstitialAdController.this.actionHandler.logEvent("com.facebook.ads.interstitial.clicked");
                    }
                    a_2 action = b_2.a(activity, InterstitialAdController.this.dataModel.C(), uri, data);
                    if (action != null) {
                        // Both fields are set before b() runs, so an action that throws is still
                        // reported on the next onResume; the exception is logged and not rethrown.
                        try {
                            InterstitialAdController.this.lastAction = action.a();
                            InterstitialAdController.this.lastActionTime = System.currentTimeMillis();
                            action.b();
                        } catch (Exception e) {
                            Log.e(InterstitialAdController.LOG_TAG, "Error executing action", e);
                        }
                    }
                }
            }
        }, 1);
        this.webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        g impressionListener = new g() {
            @Override
            public final void d() {
                InterstitialAdController.this.actionHandler.logEvent("com.facebook.ads.interstitial.impression.logged");
            }
        };
        // The adapter gets the web view, webView.a() and a listener that logs the impression event
        // through the action handler.
        this.adapter = new v(activity, this.webView, this.webView.a(), impressionListener);
        this.adapter.b();
        this.actionHandler.attachView(this.webView);
    }

    @Override
    public final void onActivityCreate(Intent intent, Bundle bundle, AudienceNetworkActivity audienceNetworkActivity) {
        // A fresh start, with no bundle or no "dataModel" key, reads the model from the intent and
        // also gives it to adapter.a. A restore from the bundle skips that call. A null model in
        // either path leaves the web view empty.
        if (bundle == null || !bundle.containsKey("dataModel")) {
            this.dataModel = u.b(intent);
            if (this.dataModel != null) {
                this.adapter.a(this.dataModel);
                this.webView.loadDataWithBaseURL(x.a(), this.dataModel.a(), "text/html", "utf-8", null);
                this.webView.a(this.dataModel.e(), this.dataModel.f());
            }
            return;
        }
        this.dataModel = u.a(bundle.getBundle("dataModel"));
        if (this.dataModel != null) {
            this.webView.loadDataWithBaseURL(x.a(), this.dataModel.a(), "text/html", "utf-8", null);
            this.webView.a(this.dataModel.e(), this.dataModel.f());
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        if (this.dataModel != null) {
            // Nothing is saved when the model is null, so the next create falls back to reading
            // the intent.
            bundle.putBundle("dataModel", this.dataModel.g());
        }
    }

    @Override
    public final void onPause() {
        this.webView.onPause();
    }

    @Override
    public final void onResume() {
        // A nonzero time means an action ran since the last report; it is reported once.
        if (this.lastActionTime > 0 && this.lastAction != null && this.dataModel != null) {
            // Only the time is zeroed; lastAction is kept, so a later resume reports nothing until
            // a new action sets the time again.
            com.facebook.ads.internal.l.p.a(com.facebook.ads.internal.l.m.a(this.lastActionTime, this.lastAction, this.dataModel.d()));
            this.lastActionTime = 0;
        }
        this.webView.onResume();
    }

    @Override
    public final void onDestroy() {
        if (this.dataModel != null) {
            com.facebook.ads.internal.l.p.a(com.facebook.ads.internal.l.m.a(this.startTime, com.facebook.ads.internal.l.n.XOUT, this.dataModel.d()));
            // The extra report needs a non-empty C(): it fills a map from webView.a(), adds a
            // "touch" entry built by v.a from webView.b(), and passes both to d on the g instance
            // for the web view's context.
            if (!TextUtils.isEmpty(this.dataModel.C())) {
                Map data = new HashMap();
                this.webView.a().a(data);
                data.put("touch", com.facebook.ads.internal.l.v.a(this.webView.b()));
                com.facebook.ads.internal.f.g.a(this.webView.getContext()).d(this.dataModel.C(), data);
            }
        }
        x.a(this.webView);
        this.webView.destroy();
    }

    /**
     * The handler is fixed at construction, so calls here change nothing.
     */
    @Override
    public final void setListener(AdActionHandler adActionHandler) {
    }
}
