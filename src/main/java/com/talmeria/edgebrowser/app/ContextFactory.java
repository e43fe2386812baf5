/*
 * Hands out the module's application context on every call, failing with NullPointerException
 * instead of returning null.
 */
package com.talmeria.edgebrowser.app;

import android.content.Context;

/**
 * Provides application {@link Context}.
 */
@SuppressWarnings("JavaDoc")
public final class ContextFactory implements a.a.a_2 {
    private final AppModule module;

    private ContextFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    @SuppressWarnings("JavaDoc")
    public final Object a() {
        // provideContext calls getApplicationContext on BrowserApp, so the value is never an
        // activity context.
        Context context = module.provideContext();
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }

    public static a.a.a_2 create(AppModule module) {
        return new ContextFactory(module);
    }
}
