package com.talmeria.edgebrowser.model;

import android.content.Context;

/**
 * Each call to a() builds a new Handler from the provider's Context and passes it to module before
 * returning it.
 */
public final class HandlerFactory implements a.a.a_2 {
    private final a.a_2 module;
    private final c.a.a_2 contextProvider;

    private HandlerFactory(a.a_2 module, c.a.a_2 contextProvider) {
        // These asserts run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static a.a.a_2 create(
            a.a_2 module, c.a.a_2 contextProvider) {
        return new HandlerFactory(module, contextProvider);
    }

    @Override
    public final Object a() {
        Handler handler = new Handler((Context) contextProvider.a());
        this.module.a(handler);
        return handler;
    }
}
