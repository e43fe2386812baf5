/*
 * Dialog that asks for a title, optionally prefilled, and passes a non-empty entry to a
 * TitleListener2 before closing itself. When isDark is set, the root, title, button and edit field
 * get dark backgrounds and white text. The listener must be set through setListener before OK is
 * pressed.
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

public final class TitleEditDialog2 extends BaseDialog {
    private TextView okButton;
    EditText titleEdit;
    TitleListener2 listener;

    public TitleEditDialog2(final Activity activity, boolean isDark, final String defaultTitle) {
        super(activity, true);
        setContentView(R.layout.send_to_launcher_edit_title_dialog);

        okButton = findViewById(R.id.ok_btn);
        titleEdit = findViewById(R.id.edit_title);

        if (isDark) {
            findViewById(R.id.root).setBackgroundResource(R.drawable.radius_bg_dark);
            ((TextView)findViewById(R.id.title)).setTextColor(ContextCompat.c(getContext(), R.color.deep_white));

            okButton.setTextColor(ContextCompat.c(getContext(), R.color.deep_white));
            okButton.setBackgroundResource(R.drawable.list_bg_dark);

            titleEdit.setBackgroundResource(R.drawable.radius_bg_linght_dark);
            titleEdit.setTextColor(ContextCompat.c(getContext(), R.color.deep_white));

            // Padding is restored after the background change, which can replace the field's
            // padding.
            final int padding = CommonUtils.dp(8.0F);
            titleEdit.setPadding(padding, padding, padding, padding);
        }

        // A null defaultTitle leaves the field with its layout default.
        if (defaultTitle != null) {
            titleEdit.setText(defaultTitle);
        }

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, OK does nothing and the dialog stays open.
                if (listener != null) {
                    String title = titleEdit.getText().toString();
                    // An empty title shows a toast and keeps the dialog open for another try.
                    if (title == null || title.isEmpty()) {
                        Toast.makeText(getContext(), getStringRes(R.string.feedback_is_empty), Toast.LENGTH_SHORT).show();
                    } else {
                        listener.onTitleEntered(title);
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * Can be called at any time before OK is pressed, since the click handler reads the field when
     * it runs.
     */
    public final void setListener(TitleListener2 listener) {
        this.listener = listener;
    }
}
