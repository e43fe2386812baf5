package com.talmeria.edgebrowser.app;

import android.app.Application;
import android.content.Context;

import com.a.a.b_2;

import net.i2p.android.b.a_2;

/**
 * Application module providing dependencies.
 */
public final class AppModule {

    private final BrowserApp application;

    private final b_2 cache;

    public AppModule(BrowserApp application) {
        this.application = application;
        // One cache per module, so every provideCache call returns this same object.
        cache = new b_2();
    }

    public Application provideApplication() {
        return application;
    }

    public Context provideContext() {
        return application.getApplicationContext();
    }

    public b_2 provideCache() {
        return cache;
    }

    /**
     * Unlike the cache, a new a_2 is built on every call, always from the application context.
     */
    public a_2 provideI2pRouter() {
        return new a_2(application.getApplicationContext());
    }

}
