/*
 * Checks that InputConfirmListener reads its EditText when it is clicked, not when it is built:
 * the text set after construction is what the callback receives.
 */
package com.talmeria.edgebrowser.dialog;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InputConfirmListenerTest {
    @Test
    public void clickHandsTheFieldsTextOn() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        String[] got = {null};
        InputConfirmListener l = new InputConfirmListener(s -> got[0] = s, field);
        field.setText("abc");
        l.onClick(null, 0);
        assertEquals("abc", got[0]);
    }
}
