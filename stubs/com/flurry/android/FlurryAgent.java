/*
 * Imitates Flurry's agent without sending data to any server.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry analytics service: each call is written to the log.
 */
public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void setUserId(String id) {
        Log.i(TAG, "setUserId " + id);
    }

    public static void logEvent(String event) {
        Log.i(TAG, "logEvent " + event);
    }

    public static void logEvent(String event, Map params) {
        Log.i(TAG, "logEvent " + event + " " + params);
    }

    public static final class Builder {
        private FlurryAgentListener listener;

        /**
         * Ignores enabled, unlike Flurry, which toggles its logging here.
         */
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            this.listener = listener;
            return this;
        }

        public void build(Context context, String apiKey) {
            Log.i(TAG, "session started");
            if (listener != null) {
                listener.onSessionStarted();
            }
        }
    }
}
