package com.talmeria.edgebrowser.model;

import android.content.Context;

/**
 * Made by HandlerFactory from the provided context.
 */
public final class Handler {

    public Handler(Context context) {
    }
}
