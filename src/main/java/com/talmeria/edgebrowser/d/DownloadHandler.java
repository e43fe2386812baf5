package com.talmeria.edgebrowser.d;

/**
 * Named by AppComponent; it has no injected fields.
 */
public final class DownloadHandler {
}
