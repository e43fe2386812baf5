/*
 * Receives the non-empty text confirmed in TitleEditDialog just before that dialog dismisses.
 */
package com.talmeria.edgebrowser.dialog;

public interface TitleListener {
    void onTitleConfirmed(String title);
}
