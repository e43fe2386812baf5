package com.android.volley;

/**
 * Stand-in for Volley's error under its short name; wraps the served VolleyError.
 */
public class x extends VolleyError {

    public x(Throwable cause) {
        super(cause);
    }
}
