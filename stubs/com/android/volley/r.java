package com.android.volley;

/**
 * Stand-in for Volley's error listener under its short name.
 */
public interface r extends Response.ErrorListener {
    void a(x error);

    @Override
    default void onErrorResponse(VolleyError error) {
        a(new x(error));
    }
}
