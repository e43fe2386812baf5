package com.talmeria.edgebrowser.model;

import android.content.Context;

/**
 * Each call to a() builds a new Handler from the provider's Context and passes it to the members
 * injector before returning it.
 */
public final class HandlerFactory implements a.a.a_2 {
    private final a.a_2 membersInjector;
    private final c.a.a_2 contextProvider;

    private HandlerFactory(a.a_2 membersInjector, c.a.a_2 contextProvider) {
        // These asserts run only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static a.a.a_2 create(
            a.a_2 membersInjector, c.a.a_2 contextProvider) {
        return new HandlerFactory(membersInjector, contextProvider);
    }

    @Override
    public final Object a() {
        Handler handler = new Handler((Context) contextProvider.a());
        this.membersInjector.a(handler);
        return handler;
    }
}
