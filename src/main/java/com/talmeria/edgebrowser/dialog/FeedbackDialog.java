/*
 * Dialog that collects a feedback text and an email and hands them, with device details, to a
 * request for the feedback URL. The constructor sets the layout, optionally swaps in dark
 * backgrounds and colours, wires the send button, and attaches the instance kept in the static
 * sharedQueue. On send, empty feedback or no network shows a toast and keeps the dialog open.
 * Otherwise the request is passed to requestQueue, and then a toast and an analytics event follow
 * and the dialog closes.
 */
package com.talmeria.edgebrowser.dialog;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.e;
import com.android.volley.p;
import com.android.volley.r;
import com.android.volley.s;
import com.android.volley.toolbox.t;
import com.android.volley.x;
import com.flurry.android.FlurryAgent;
import com.talmeria.edgebrowser.R;
import com.talmeria.edgebrowser.l.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackDialog extends BaseDialog {

    EditText descriptionInput;
    EditText emailInput;
    private TextView sendButton;

    /**
     * content, email and deviceInfo are refilled from the inputs and the device on every send
     * click, so they hold the latest attempt's values.
     */
    String content;
    String email;
    String deviceInfo;
    p requestQueue;
    private static p sharedQueue;

    public FeedbackDialog(Activity activity, boolean isDark) {
        super(activity, true);
        setContentView(R.layout.feedback_dialog);

        descriptionInput = findViewById(R.id.desc);
        emailInput = findViewById(R.id.email);
        sendButton = findViewById(R.id.send_btn);

        if (isDark) {
            findViewById(R.id.root).setBackgroundResource(R.drawable.radius_bg_dark);
            descriptionInput.setBackgroundResource(R.drawable.radius_bg_linght_dark);
            emailInput.setBackgroundResource(R.drawable.radius_bg_linght_dark);
            descriptionInput.setTextColor(ContextCompat.c(getContext(),R.color.deep_white));
            emailInput.setTextColor(ContextCompat.c(getContext(),R.color.deep_white));
            ((TextView) findViewById(R.id.title)).setTextColor(ContextCompat.c(getContext(),R.color.deep_white));
            sendButton.setTextColor(ContextCompat.c(getContext(),R.color.deep_white));
            sendButton.setBackgroundResource(R.drawable.list_bg_dark);

            // Padding is applied after the backgrounds are swapped, since setting a background
            // drawable can replace a view's padding with the drawable's own.
            int padding = CommonUtils.dp(8.0F);
            descriptionInput.setPadding(padding, padding, padding, padding);
            emailInput.setPadding(padding, padding, padding, padding);
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content = descriptionInput.getText().toString();
                email = emailInput.getText().toString();
                deviceInfo = CommonUtils.getDeviceInfo(getContext());
                // Only the description is required; the email goes out exactly as typed, even when
                // empty.
                if (content.isEmpty()) {
                    Toast.makeText(getContext(), getContext().getString(R.string.feedback_is_empty), Toast.LENGTH_SHORT).show();
                } else if (CommonUtils.isOnline(getContext())){
                    // A fresh map is built on each click; the request subclass below captures it
                    // and returns it from its j().
                    final Map mData = new HashMap();
                    mData.put("feedback_content", content);
                    mData.put("feedback_email", email);
                    mData.put("feedback_device", deviceInfo);
                    // Both listeners have empty bodies, so nothing here reacts to the outcome. The
                    // toast and dismiss below run right after requestQueue.a is called.
                    s responseListener = new s() {
                        @Override
                        public void a(Object response) {
                        }
                    };
                    r errorListener = new r() {
                        @Override
                        public void a(x error) {
                        }
                    };
                    com.android.volley.toolbox.s request = new com.android.volley.toolbox.s(CommonUtils.feedbackUrl(), responseListener, errorListener) {
                        @Override
                        protected Map j() {
                            return mData;
                        }
                    };
                    request.m();
                    request.a(new e(3000, 1, 1.0f));
                    requestQueue.a(request);

                    Toast.makeText(getContext(), getContext().getString(R.string.feedback_sent_toast), Toast.LENGTH_SHORT).show();

                    FlurryAgent.logEvent("feedback_sent");
                    dismiss();
                } else {
                    // When offline, the inputs are kept and the dialog stays open for another try.
                    Toast.makeText(getContext(), getContext().getString(R.string.network_fail), Toast.LENGTH_SHORT).show();
                }


            }
        });
        // This is assigned after the click listener is set. That works because the listener reads
        // requestQueue only on a click, once construction has finished.
        // One started queue, on the application context, serves every dialog.
        if (sharedQueue == null) {
            sharedQueue = t.a(getContext().getApplicationContext());
        }
        requestQueue = sharedQueue;
    }
}
