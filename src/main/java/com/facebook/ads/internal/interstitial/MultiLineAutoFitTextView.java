package com.facebook.ads.internal.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Limited to two lines by default. Shrinks text in 0.5 steps until it fits the laid-out height and
 * the line limit, never below minTextSize.
 */
public final class MultiLineAutoFitTextView extends TextView {
    private float minTextSize = 8.0f;
    private float requestedTextSize;
    private int maxLinesLimit;

    public MultiLineAutoFitTextView(Context context) {
        super(context);
        setMaxLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
        this.requestedTextSize = getTextSize() / context.getResources().getDisplayMetrics().scaledDensity;
    }

    public final void useLargeMinTextSize() {
        // Raises the floor from 8 to 14.
        this.minTextSize = 14.0f;
    }

    @Override
    protected final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        float f = 0.5f;
        // One extra line is allowed while measuring, so overflow past the limit shows in
        // getLineCount().
        super.setMaxLines(this.maxLinesLimit + 1);
        // Each layout restarts from the last size given to setTextSize, or else the view's own.
        super.setTextSize(this.requestedTextSize);
        int i5 = i3 - i;
        int i6 = i4 - i2;
        // Exact width and unspecified height give the natural height.
        measure(MeasureSpec.makeMeasureSpec(i5, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(i6, MeasureSpec.UNSPECIFIED));
        // Shrink the text until it fits the height and the line limit.
        if (getMeasuredHeight() > i6) {
            float f2 = this.requestedTextSize;
            // From 16 to a floor of 8 this takes at most 16 steps. It may stop at the floor
            // without fitting.
            while (f2 > this.minTextSize) {
                f2 -= f;
                super.setTextSize(f2);
                measure(MeasureSpec.makeMeasureSpec(i5, MeasureSpec.EXACTLY), 0);
                if (getMeasuredHeight() <= i6 && getLineCount() <= this.maxLinesLimit) {
                    break;
                }
            }
        }
        // Restores the real limit so extra text is ellipsized.
        super.setMaxLines(this.maxLinesLimit);
        setMeasuredDimension(i5, i6);
        super.onLayout(z, i, i2, i3, i4);
    }

    @Override
    public final void setMaxLines(int i) {
        this.maxLinesLimit = i;
        super.setMaxLines(i);
    }

    @Override
    public final void setTextSize(float f) {
        this.requestedTextSize = f;
        super.setTextSize(f);
    }
}
