package com.facebook.ads.internal.interstitial;

import android.content.Context;
import android.widget.ImageView;

/**
 * ImageView forced square from whichever dimension is exact.
 */
public final class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    @Override
    protected final void onMeasure(int i, int i2) {
        // An exact width is copied to the height; otherwise an exact height is copied to the
        // width. If both are exact, the width wins.
        if (MeasureSpec.getMode(i) == MeasureSpec.EXACTLY) {
            i2 = i;
        } else if (MeasureSpec.getMode(i2) == MeasureSpec.EXACTLY) {
            i = i2;
        }
        super.onMeasure(i, i2);
    }
}
