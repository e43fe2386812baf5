/*
 * Runs on its own thread to work out a download's type and file name and then enqueue it. It opens
 * an HTTP connection with the cookie and user agent, reads Content-Type and Content-Disposition
 * only on a 200 response, and always disconnects. A generic type is refined from the URL's
 * extension, the file name is guessed, and the request is pointed at the public Downloads
 * directory before being passed to DownloadManager. Each outcome is reported by a toast in a
 * Runnable handed to k.c().a.
 */
package com.talmeria.edgebrowser.h;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.anthonycr.a.k;
import com.talmeria.edgebrowser.R;
import com.talmeria.edgebrowser.l.CommonUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The thread responsible for resolving the file name and type of a download and enqueuing it.
 */
class DownloadThread extends Thread {

    private static final String logTag = DownloadThread.class.getSimpleName();
    private final String url;
    private final String cookie;
    private final String userAgent;
    final Activity activity;
    /**
     * Supplied by the caller; this thread only adds a MIME type and destination before enqueuing
     * it.
     */
    private final DownloadManager.Request request;

    public DownloadThread(Activity activity,
            DownloadManager.Request request, String url, String cookie,
            String userAgent) {
        this.activity = activity;
        this.request = request;
        this.url = url;
        this.cookie = cookie;
        this.userAgent = userAgent;
    }

    @Override
    public void run() {
        // Both stay null when the connection fails or the response is not 200; later steps branch
        // on that.
        String mimeType = null;
        String contentDisposition = null;

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The Cookie header is added only for a non-empty cookie; the user agent is always
            // set.
            if (cookie != null && !cookie.isEmpty()) {
                connection.addRequestProperty("Cookie", cookie);
            }
            connection.setRequestProperty("User-Agent", userAgent);
            connection.connect();

            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                mimeType = connection.getHeaderField("Content-Type");
                if (mimeType != null) {
                    // Parameters are removed, e.g. "text/html; charset=utf-8" becomes "text/html".
                    int semicolonIndex = mimeType.indexOf(';');
                    if (semicolonIndex != -1) {
                        mimeType = mimeType.substring(0, semicolonIndex);
                    }
                }
                String headerValue = connection.getHeaderField("Content-Disposition");
                if (headerValue != null) {
                    contentDisposition = headerValue;
                }
            }
        } catch (IllegalArgumentException | IOException ignored) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        final String fileName;
        // With no MIME type, no destination is set and fileName stays empty, so the final toast
        // shows only the pending text.
        if (mimeType != null) {
            // Generic types are replaced by a guess from the URL's extension when the map knows
            // it. The file name below is guessed from the type that is set.
            if ((mimeType.equalsIgnoreCase("text/plain") || mimeType.equalsIgnoreCase("application/octet-stream"))) {
                // For example, a URL whose extension is "pdf" maps to "application/pdf"; an
                // unknown extension returns null and the header type is kept.
                String newMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(DownloadUtils.getExtension(url));
                if (newMimeType != null) {
                    request.setMimeType(newMimeType);
                    mimeType = newMimeType;
                }
            }
            fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
            // The guessed name becomes the file name inside the shared Downloads directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        } else {
            fileName = "";
        }
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            // The two failure kinds show different toasts, and only the IllegalArgumentException
            // is logged; both return before the success toast.
            manager.enqueue(request);
        } catch (IllegalArgumentException e) {
            Log.e(logTag, "Unable to enqueue request", e);
            k.c().a(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showToast(activity, R.string.cannot_download);
                }
            });
            return;
        } catch (SecurityException e) {
            k.c().a(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showToast(activity, R.string.problem_location_download);
                }
            });
            return;
        }

        // Reached only after a successful enqueue; the toast appends the guessed file name to the
        // pending message.
        k.c().a(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast(activity, activity.getString(R.string.download_pending) + " " + fileName);
            }
        });
    }
}
