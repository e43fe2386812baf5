package com.android.volley;

/**
 * Stand-in for Volley's response listener under its short name.
 */
public interface s extends Response.Listener {
    void a(Object response);

    @Override
    default void onResponse(Object response) {
        a(response);
    }
}
