/*
 * Dialog with one text field and an OK button, relabelled here for finding text in the page. It
 * passes non-empty input to a TitleListener and then closes. In dark mode the constructor swaps
 * backgrounds and text colours.
 */
package com.talmeria.edgebrowser.dialog;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talmeria.edgebrowser.R;
import com.talmeria.edgebrowser.l.CommonUtils;

public final class TitleEditDialog extends BaseDialog {

    private TextView okButton;
    EditText titleInput;

    TitleListener listener;

    public TitleEditDialog(Activity activity, boolean isDark) {
        super(activity, true);
        setContentView(R.layout.send_to_launcher_edit_title_dialog);

        okButton = findViewById(R.id.ok_btn);
        titleInput = findViewById(R.id.edit_title);
        okButton.setText(R.string.common_search);
        titleInput.setHint(R.string.common_search);

        ((TextView)findViewById(R.id.title)).setText(R.string.find_in_page_title);

        if (isDark) {
            findViewById(R.id.root).setBackgroundResource(R.drawable.radius_bg_dark);
            ((TextView) findViewById(R.id.title)).setTextColor(ContextCompat.c(getContext(),R.color.deep_white));
            okButton.setTextColor(ContextCompat.c(getContext(),R.color.deep_white));
            okButton.setBackgroundResource(R.drawable.list_bg_dark);
            titleInput.setBackgroundResource(R.drawable.radius_bg_linght_dark);
            titleInput.setTextColor(ContextCompat.c(getContext(),R.color.deep_white));

            // Padding is reapplied after the background change, which can replace the field's
            // padding.
            int padding = CommonUtils.dp(8.0F);
            titleInput.setPadding(padding, padding, padding, padding);
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing and the dialog stays open. setListener
                // can be called at any point before the click.
                if (listener != null) {
                    String title = titleInput.getText().toString();
                    // Empty input shows a toast and keeps the dialog open. Only non-empty text
                    // reaches the listener, and dismissal follows the callback.
                    if (title == null || title.isEmpty()) {
                        Toast.makeText(getContext(), getStringRes(R.string.feedback_is_empty), Toast.LENGTH_SHORT).show();
                    } else {
                        listener.onTitleConfirmed(title);
                        dismiss();
                    }
                }
            }
        });


    }

    public final void setListener(TitleListener listener) {
        this.listener = listener;
    }

}
