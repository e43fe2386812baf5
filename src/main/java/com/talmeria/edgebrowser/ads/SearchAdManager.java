/*
 * Starts the first load as soon as the instance is created, and uses the loading flag to block a
 * second load while one is pending. showAd returns whatever adView holds at that moment and starts
 * a fresh load, which replaces adView only when its matching callback fires. Errors clear the flag
 * but leave the previous adView in place.
 */
package com.talmeria.edgebrowser.ads;

import android.content.Context;
import android.util.Log;

import com.a.a.b_2;
import com.facebook.ads.c_2;
import com.facebook.ads.k;
import com.flurry.android.FlurryAgent;
import com.talmeria.edgebrowser.c.BusEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one native ad for the whole process; the first caller's application context is kept for
 * every later load.
 */
public final class SearchAdManager {
    b_2 bus;
    private Context context;
    k adView;
    boolean loading;
    private static SearchAdManager instance;

    private SearchAdManager(Context context) {
        this.context = context.getApplicationContext();
        loadAd();
    }

    public static SearchAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new SearchAdManager(context);
        }
        return instance;
    }

    private void loadAd() {
        // Returning early while loading means a showAd call during a pending load starts nothing
        // new.
        if (loading) {
            return;
        }
        final k nativeAd = new k(context, "YOUR_PLACEMENT_ID");
        nativeAd.a(new com.facebook.ads.d() {
            @Override
            public void a(com.facebook.ads.a_2 ad) {
                if (ad == nativeAd) {
                    adView = nativeAd;
                    // adView changes only here, so isAdLoaded stays false until a load completes
                    // for the same object that was created.
                    loading = false;
                }
            }

            @Override
            public void a(c_2 error) {
                Log.e("SearchAdManager", "FB ad load error:" + error.b());
                // adView is left untouched, so after a failed reload showAd still returns the
                // earlier object.
                loading = false;
                Map param = new HashMap<>();
                param.put("err", " " + error.b());
                FlurryAgent.logEvent("sea_ad_fail", param);
            }

            @Override
            public void a() {
                // The bus must be set before a click arrives, or this call throws
                // NullPointerException.
                bus.c(new BusEvent());
                FlurryAgent.logEvent("sea_ad_cli");
            }
        });
        nativeAd.b();
        loading = true;
        FlurryAgent.logEvent("sea_ad_req");
    }

    public void setBus(b_2 bus) {
        this.bus = bus;
    }

    public boolean isAdLoaded() {
        return !loading && adView != null && adView.c();
    }

    public k showAd() {
        loadAd();
        FlurryAgent.logEvent("sea_ad_show");
        // Returns adView as it stands, which is null until some load has completed.
        return adView;
    }
}
