/*
 * Hands URL navigations to its listener with empty data and blocks them, reports page finish and
 * progress, and records touch coordinates.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's interstitial web view: tells its listener of progress, loads and the
 * links the ad opens, and keeps the last touch.
 */
public class c_2 extends WebView {
    private final Viewability viewability = new Viewability();
    private final Map touch = new HashMap();
    private int minViewPercent;
    private int minViewMillis;

    public c_2(Context context, final e_2 listener, int type) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                listener.a(url, new HashMap());
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.a();
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                listener.a(progress);
            }
        });
    }

    public Viewability a() {
        return viewability;
    }

    public void a(int minViewPercent, int minViewMillis) {
        this.minViewPercent = minViewPercent;
        this.minViewMillis = minViewMillis;
    }

    public Map b() {
        return touch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touch.put("x", event.getX());
        touch.put("y", event.getY());
        return super.onTouchEvent(event);
    }

    /**
     * Puts how much of the web view shows, beside the ad's thresholds, into a report.
     */
    public final class Viewability {
        public void a(Map data) {
            Rect visible = new Rect();
            int area = getWidth() * getHeight();
            // A 200x100 view with 100x50 visible gives 100*100*50/20000 = 25.
            int percent = area > 0 && getGlobalVisibleRect(visible) ? 100 * visible.width() * visible.height() / area : 0;
            data.put("view_percent", percent);
            data.put("min_view_percent", minViewPercent);
            data.put("min_view_millis", minViewMillis);
        }
    }
}
