package com.android.volley;

/**
 * Stand-in for Volley's retry policy under its short name: timeout, retries, backoff.
 */
public class e extends DefaultRetryPolicy {

    public e(int timeoutMs, int maxRetries, float backoffMultiplier) {
        super(timeoutMs, maxRetries, backoffMultiplier);
    }
}
