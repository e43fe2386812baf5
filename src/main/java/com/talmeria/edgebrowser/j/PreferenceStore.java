package com.talmeria.edgebrowser.j;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences, as the settings screen writes them.
 */
public final class PreferenceStore {
    private static final String NIGHT_MODE = "night_mode";

    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 1 when night mode is on, 0 when it is off.
     */
    public int getNightMode() {
        return preferences.getBoolean(NIGHT_MODE, false) ? 1 : 0;
    }
}
