package com.a.a;

import com.squareup.otto.Bus;

/**
 * Stand-in for the app's event bus; hands on to Otto.
 */
public class b_2 extends Bus {

    public void c(Object event) {
        post(event);
    }
}
