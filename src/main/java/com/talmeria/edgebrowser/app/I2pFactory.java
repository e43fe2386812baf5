/*
 * Returns a new a_2 from the module on every call, always built from the application context, and
 * passes a null result through unchecked.
 */
package com.talmeria.edgebrowser.app;

/**
 * Provides application {@link net.i2p.android.b.a_2}.
 */
@SuppressWarnings("JavaDoc")
public final class I2pFactory implements a.a.a_2 {
    private final AppModule module;

    private I2pFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    @SuppressWarnings("JavaDoc")
    public final Object a() {
        return module.provideI2pRouter();
    }

    public static a.a.a_2 create(AppModule module) {
        return new I2pFactory(module);
    }
}
