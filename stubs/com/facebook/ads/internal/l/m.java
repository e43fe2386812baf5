package com.facebook.ads.internal.l;

/**
 * Stand-in for an ad action event: when, which action, for which request.
 */
public final class m {
    private final String text;

    private m(String text) {
        this.text = text;
    }

    public static m a(long time, n action, String requestId) {
        return new m(action + " " + requestId + " " + time);
    }

    @Override
    public String toString() {
        return text;
    }
}
