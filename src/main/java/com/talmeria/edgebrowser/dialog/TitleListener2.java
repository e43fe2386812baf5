/*
 * Callback that receives the non-empty title entered in TitleEditDialog2.
 */
package com.talmeria.edgebrowser.dialog;

public interface TitleListener2 {
    void onTitleEntered(String title);
}
