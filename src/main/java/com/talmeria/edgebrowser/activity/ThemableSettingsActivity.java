package com.talmeria.edgebrowser.activity;

import android.os.Bundle;

import com.talmeria.edgebrowser.R;
import com.talmeria.edgebrowser.fragment.AppCompatPreferenceActivity;

/**
 * The settings screen: the night mode switch that PreferenceStore reads.
 */
public class ThemableSettingsActivity extends AppCompatPreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
