/*
 * Returns the module's bus on every call; AppModule holds one bus, so repeated calls give the same
 * object.
 */
package com.talmeria.edgebrowser.app;

import com.a.a.b_2;

/**
 * Provides application {@link b_2}.
 */
@SuppressWarnings("JavaDoc")
public final class CacheFactory implements a.a.a_2 {
    private final AppModule module;

    private CacheFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    @SuppressWarnings("JavaDoc")
    public final Object a() {
        b_2 bus = module.provideBus();
        // A null bus becomes a NullPointerException here instead of a null result.
        if (bus == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return bus;
    }

    public static a.a.a_2 create(AppModule module) {
        return new CacheFactory(module);
    }
}
