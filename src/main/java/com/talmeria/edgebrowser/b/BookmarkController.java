package com.talmeria.edgebrowser.b;

/**
 * Named by AppComponent; it has no injected fields.
 */
public final class BookmarkController {
}
