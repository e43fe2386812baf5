package com.facebook.ads.internal.f;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Stand-in for the video view's event bus; hands on to Otto.
 */
public class p extends Bus {

    public p() {
        super(ThreadEnforcer.ANY);
    }

    public void a(Object event) {
        post(event);
    }
}
