/*
 * Static helpers that set the color, size and typeface of title and subtitle TextViews from a t
 * style.
 */
package com.facebook.ads.internal.interstitial;

import android.graphics.Typeface;
import android.widget.TextView;

import com.facebook.ads.t;

public abstract class TextStyler {
    /**
     * Title is 16 sp bold in the title color. Subtitle is 10 sp regular.
     */
    public static void styleTitle(TextView textView, t style) {
        textView.setTextColor(style.d());
        // setTextSize(float) takes sp, so both sizes scale with the user's font setting.
        textView.setTextSize(16.0f);
        textView.setTypeface(style.a(), Typeface.BOLD);
    }

    public static void styleSubtitle(TextView textView, t style) {
        textView.setTextColor(style.e());
        textView.setTextSize(10.0f);
        // The one-argument setTypeface applies the typeface without the bold style the title adds.
        textView.setTypeface(style.a());
    }
}
