/*
 * Single-line TextView that, at each layout, tries sizes from the last size given to setTextSize
 * downward in 0.5 sp steps. It keeps the first size whose unconstrained width fits the view.
 * setSingleLine and setMaxLines are ignored, so the one-line setup from the constructor cannot be
 * changed.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

public final class SingleLineAutoFitTextView extends TextView {
    private float minTextSize = 8.0f;
    private float originalTextSize;

    public SingleLineAutoFitTextView(Context context) {
        super(context);
        super.setSingleLine(true);
        super.setMaxLines(1);
        // Pixel size divided by scaled density, e.g. 42 px at scaled density 3.0 gives 14 sp.
        this.originalTextSize = getTextSize() / context.getResources().getDisplayMetrics().scaledDensity;
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * The floor rises to 9 only when the size at this call is at least 9; for example 8.5 sp text
     * keeps the 8 sp floor. A later setTextSize does not check it again.
     */
    public final void clampMinTextSize() {
        if (9.0f <= this.originalTextSize) {
            this.minTextSize = 9.0f;
        }
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        float size = this.originalTextSize;
        // For example, from 14 sp with a floor of 8 it tries 14, 13.5 and so on down to 8.
        // measure(0, 0) leaves both dimensions unspecified, so the measured width is the natural
        // one-line width.
        while (size >= this.minTextSize) {
            super.setTextSize(size);
            measure(0, 0);
            if (getMeasuredWidth() <= width) {
                break;
            }
            size -= 0.5f;
        }
        // Still too wide at the floor: measure again exactly at the size recorded before the loop,
        // so the last unconstrained measurement is not what remains.
        if (getMeasuredWidth() > width) {
            measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void setSingleLine(boolean singleLine) {
    }

    @Override
    public final void setMaxLines(int maxLines) {
    }

    @Override
    public final void setTextSize(float size) {
        this.originalTextSize = size;
        super.setTextSize(size);
    }
}
