/*
 * RelativeLayout that corrects its own measured width after normal measuring: down to maxWidth
 * when that is positive and exceeded, otherwise up to minWidth. The height is kept and children
 * are not measured again.
 */
package com.facebook.ads.internal.interstitial;

import android.content.Context;
import android.widget.RelativeLayout;

public final class ConstrainedWidthLayout extends RelativeLayout {
    private int minWidth = 0;
    private int maxWidth = 0;

    public ConstrainedWidthLayout(Context context) {
        super(context);
    }

    public final void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    protected final void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The maximum is checked first: with min 300 and max 200, a width of 250 becomes 200. A
        // max of 0 means no upper limit.
        if (this.maxWidth > 0 && getMeasuredWidth() > this.maxWidth) {
            setMeasuredDimension(this.maxWidth, getMeasuredHeight());
        } else if (getMeasuredWidth() < this.minWidth) {
            setMeasuredDimension(this.minWidth, getMeasuredHeight());
        }
    }
}
