package com.android.volley;

/**
 * Stand-in for Volley's request queue under its short name; hands on to the served RequestQueue.
 */
public final class p {
    private final RequestQueue queue;

    public p(RequestQueue queue) {
        this.queue = queue;
    }

    public void a(Request request) {
        queue.add(request);
    }
}
