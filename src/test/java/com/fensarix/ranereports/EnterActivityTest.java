/*
 * Fills the three entry fields of EnterActivity under Robolectric, clicks submit, and checks the
 * resulting toast and the emptied fields.
 */
package com.fensarix.ranereports;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {
    @Test
    public void submitEchoesValuesAndClearsFields() {
        EnterActivity activity = Robolectric.setupActivity(EnterActivity.class);
        EditText total = activity.findViewById(R.id.et_total);
        EditText actual = activity.findViewById(R.id.et_actual);
        EditText gap = activity.findViewById(R.id.et_gap);
        total.setText("20");
        actual.setText("15");
        gap.setText("5");
        activity.findViewById(R.id.submit).performClick();
        // The toast is expected to hold a fixed first line plus one newline-terminated line per
        // field, in the order total, actual, gap.
        assertEquals("***Server Not Found***\nTotal Value is 20\nActual Value is 15\nGap Value is 5\n",
                ShadowToast.getTextOfLatestToast());
        // Joining all three texts lets one assertion prove every field is empty.
        assertEquals("", total.getText().toString() + actual.getText() + gap.getText());
    }
}
