package com.facebook.ads;

import android.graphics.Typeface;

/**
 * Stand-in for the ad SDK's text style: a() typeface, d() title colour, e() subtitle colour.
 */
public class t {
    private final Typeface typeface;
    private final int titleColor;
    private final int subtitleColor;

    public t(Typeface typeface, int titleColor, int subtitleColor) {
        this.typeface = typeface;
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
    }

    public Typeface a() {
        return typeface;
    }

    public int d() {
        return titleColor;
    }

    public int e() {
        return subtitleColor;
    }
}
