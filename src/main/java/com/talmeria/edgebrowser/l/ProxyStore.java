package com.talmeria.edgebrowser.l;

/**
 * Named by AppComponent; it has no injected fields.
 */
public final class ProxyStore {
}
