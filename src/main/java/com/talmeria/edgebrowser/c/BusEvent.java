package com.talmeria.edgebrowser.c;

/**
 * Posted on the app's bus when a search ad is clicked.
 */
public final class BusEvent {
}
