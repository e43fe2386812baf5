package com.talmeria.edgebrowser.activity;

/**
 * Named by AppComponent; it has no injected fields.
 */
public final class ThemableBrowserActivity {
}
