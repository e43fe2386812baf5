package com.talmeria.edgebrowser.k;

/**
 * Named by AppComponent; it has no injected fields.
 */
public final class ReadingHelper {
}
