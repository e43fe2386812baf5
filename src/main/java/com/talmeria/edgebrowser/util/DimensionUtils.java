/*
 * Converts a dimension resource to whole pixels, as getDimensionPixelSize does.
 */
package com.talmeria.edgebrowser.util;

import android.content.Context;

public final class DimensionUtils {

    public static int getDimensionPixels(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
