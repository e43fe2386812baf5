/*
 * Dialog button listener that reads the EditText's current text at click time and passes it to the
 * callback; the pressed button's which value is ignored.
 */
package com.talmeria.edgebrowser.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

final class InputConfirmListener implements DialogInterface.OnClickListener {
    final EditText input;
    final InputCallback callback;

    InputConfirmListener(InputCallback callback, EditText input) {
        this.callback = callback;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.onInput(this.input.getText().toString());
    }
}
