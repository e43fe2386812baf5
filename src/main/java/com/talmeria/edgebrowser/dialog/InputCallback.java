/*
 * Receives a string of user-entered text, as delivered by InputConfirmListener.
 */
package com.talmeria.edgebrowser.dialog;

public interface InputCallback {
    void onInput(String input);
}
