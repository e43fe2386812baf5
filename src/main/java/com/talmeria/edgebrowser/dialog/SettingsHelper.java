package com.talmeria.edgebrowser.dialog;

/**
 * Named by AppComponent; it has no injected fields.
 */
public final class SettingsHelper {
}
