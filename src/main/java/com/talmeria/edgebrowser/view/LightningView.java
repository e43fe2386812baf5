package com.talmeria.edgebrowser.view;

/**
 * Named by AppComponent; it has no injected fields.
 */
public final class LightningView {
}
