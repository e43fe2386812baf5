package com.talmeria.edgebrowser.h;

import android.app.Activity;

import com.anthonycr.a.k;

/**
 * Asks the user to confirm each download the web view reports, on the main thread.
 */
public final class DownloadConfirmer {
    final Activity activity;
    final String cookie;

    public DownloadConfirmer(Activity activity, String cookie) {
        this.activity = activity;
        this.cookie = cookie;
    }

    public void confirm(String url, String userAgent, String contentDisposition, String mimeType) {
        k.c().a(new ConfirmDownloadTask(this, url, contentDisposition, mimeType, userAgent));
    }
}
