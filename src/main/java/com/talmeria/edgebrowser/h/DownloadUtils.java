package com.talmeria.edgebrowser.h;

import android.app.Activity;
import android.app.DownloadManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

public final class DownloadUtils {

    /**
     * Builds the download request with the cookie and user agent as headers, then lets a
     * DownloadThread resolve its name and type and enqueue it.
     */
    public static void startDownload(Activity activity, String cookie, String url, String userAgent,
                                     String contentDisposition, String mimeType) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.addRequestHeader("Cookie", cookie);
        request.addRequestHeader("User-Agent", userAgent);
        request.setMimeType(mimeType);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        new DownloadThread(activity, request, url, cookie, userAgent).start();
    }

    public static String getExtension(String url) {
        return MimeTypeMap.getFileExtensionFromUrl(url);
    }
}
