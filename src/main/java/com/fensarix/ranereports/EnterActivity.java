/*
 * Form screen that collects three text values and, on submit, shows them back in a long toast
 * headed by a server-not-found notice, then empties the fields. Nothing entered here leaves the
 * screen: no request is made. The three EditText fields are bound in onCreate, which must run
 * before doSubmit reads them.
 */
package com.fensarix.ranereports;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class EnterActivity extends AppCompatActivity {
    EditText total;
    EditText actual;
    EditText gap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        total = findViewById(R.id.et_total);
        actual = findViewById(R.id.et_actual);
        gap = findViewById(R.id.et_gap);
    }

    /**
     * Takes a View so it can serve as a click handler; each field's text is read as-is, so an
     * empty field just yields an empty value after its label.
     */
    public void doSubmit(View view) {
        StringBuilder message = new StringBuilder()
                .append("***Server Not Found***")
                .append("\n")
                .append("Total Value is ").append(total.getText().toString())
                .append("\n")
                .append("Actual Value is ").append(actual.getText().toString())
                .append("\n")
                .append("Gap Value is ").append(gap.getText().toString())
                .append("\n");
        // Fields are cleared only after their text has been copied into the builder, so the toast
        // still shows what was typed.
        total.setText("");
        actual.setText("");
        gap.setText("");

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
