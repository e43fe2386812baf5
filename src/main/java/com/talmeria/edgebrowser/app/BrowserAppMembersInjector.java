/*
 * Built only through create, and applies its three collaborators to a BrowserApp in a fixed order.
 * The cast in a(target) means an argument that is not a BrowserApp fails with ClassCastException
 * before any field is set.
 */
package com.talmeria.edgebrowser.app;

import com.a.a.b_2;
import com.talmeria.edgebrowser.j.PreferenceStore;

/**
 * Runs the supertype injection, then sets BrowserApp's bus and preferences fields from the two
 * providers.
 */
public final class BrowserAppMembersInjector implements a.a_2 {
    private final a.a_2 supertypeInjector;
    private final c.a.a_2 busProvider;
    private final c.a.a_2 serviceProvider;

    private BrowserAppMembersInjector(a.a_2 supertypeInjector,
                                      c.a.a_2 busProvider,
                                      c.a.a_2 serviceProvider) {
        // These asserts only run when assertions are enabled; otherwise a null argument is stored
        // and fails later, when a is called.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public final void a(Object target) {
        BrowserApp instance = (BrowserApp) target;
        // Casting null succeeds, so this explicit check is what reports a null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype injector runs first, so bus and preferences are written after anything it
        // sets.
        supertypeInjector.a(instance);
        instance.bus = (b_2) busProvider.a();
        instance.preferences = (PreferenceStore) serviceProvider.a();
    }

    public static a.a_2 create(a.a_2 supertypeInjector,
                                     c.a.a_2 busProvider,
                                     c.a.a_2 serviceProvider) {
        return new BrowserAppMembersInjector(supertypeInjector, busProvider, serviceProvider);
    }
}
