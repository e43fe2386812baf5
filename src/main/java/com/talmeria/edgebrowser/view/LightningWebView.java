package com.talmeria.edgebrowser.view;

import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView that BrowserFrameLayout can swipe sideways.
 */
public class LightningWebView extends WebView {

    public LightningWebView(Context context) {
        super(context);
    }

    /**
     * A page that scrolls sideways itself keeps its horizontal moves.
     */
    public boolean canSwipe() {
        return !canScrollHorizontally(-1) && !canScrollHorizontally(1);
    }

    /**
     * Puts the view back in its place after a swipe.
     */
    public void endSwipe() {
        setTranslationX(0);
    }
}
