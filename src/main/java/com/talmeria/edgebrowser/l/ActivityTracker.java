package com.talmeria.edgebrowser.l;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ActivityTracker {

    /**
     * Told of each destroyed activity: the keyboard lets go of the view that had its focus, so the
     * app-wide input method manager does not keep the activity alive.
     */
    public static void track(Activity activity, Context context) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
