package com.talmeria.edgebrowser.fragment;

/**
 * Named by AppComponent; it has no injected fields.
 */
public final class PrivacySettingsFragment {
}
