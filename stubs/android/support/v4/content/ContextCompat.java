package android.support.v4.content;

import android.content.Context;

/**
 * Stand-in for the support library's ContextCompat; hands on to the framework.
 */
public final class ContextCompat {

    public static int c(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
