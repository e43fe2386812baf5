/*
 * TextView that shrinks its text in 0.5 sp steps during layout until it fits the view's height and
 * line limit. It never goes below 8 sp, or 14 sp after useLargeMinTextSize. It defaults to two
 * lines with an end ellipsis. Both setMaxLines and setTextSize are overridden to record their
 * values, which each layout uses as the line limit and the starting size.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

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
        this.minTextSize = 14.0f;
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        float step = 0.5f;
        // One extra line is allowed while measuring, so getLineCount can go past the limit and
        // show that the text still overflows; the limit is restored after the loop.
        super.setMaxLines(this.maxLinesLimit + 1);
        // Each layout restarts from the last size given to setTextSize, or else the view's own.
        super.setTextSize(this.requestedTextSize);
        int width = right - left;
        int height = bottom - top;
        // Exact width and unspecified height give the natural height.
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED));
        // Shrink the text until it fits the height and the line limit.
        if (getMeasuredHeight() > height) {
            float size = this.requestedTextSize;
            // For example, from 14 sp with a floor of 8 it tries 13.5, 13 and so on down to 8. If
            // none fits, the text stays at 8 and the ellipsis handles the rest. A start at or
            // below the floor is never shrunk.
            while (size > this.minTextSize) {
                size -= step;
                super.setTextSize(size);
                // A height spec of 0 is UNSPECIFIED, so the measured height is the text's natural
                // height at this size.
                measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0);
                if (getMeasuredHeight() <= height && getLineCount() <= this.maxLinesLimit) {
                    break;
                }
            }
        }
        super.setMaxLines(this.maxLinesLimit);
        // Keeps the laid-out bounds whatever the trial measurements reported.
        setMeasuredDimension(width, height);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void setMaxLines(int maxLines) {
        this.maxLinesLimit = maxLines;
        super.setMaxLines(maxLines);
    }

    @Override
    public final void setTextSize(float size) {
        this.requestedTextSize = size;
        super.setTextSize(size);
    }
}
