package com.talmeria.edgebrowser.util;

public final class Preconditions {

    /**
     * Throws NullPointerException when the object is null.
     */
    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("Object must not be null");
        }
    }
}
