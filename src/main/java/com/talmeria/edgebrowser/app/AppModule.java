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

    private final b_2 bus;

    public AppModule(BrowserApp application) {
        this.application = application;
        // One bus per module, so every provideBus call returns this same object.
        bus = new b_2();
    }

    public Application provideApplication() {
        return application;
    }

    public Context provideContext() {
        return application.getApplicationContext();
    }

    public b_2 provideBus() {
        return bus;
    }

    /**
     * Unlike the bus, a new a_2 is built on every call, always from the application context.
     */
    public a_2 provideI2pRouter() {
        return new a_2(application.getApplicationContext());
    }

}
