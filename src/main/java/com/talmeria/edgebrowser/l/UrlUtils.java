package com.talmeria.edgebrowser.l;

import android.net.Uri;
import android.util.Patterns;

public final class UrlUtils {

    /**
     * A web address keeps its scheme or gets http://. Other text becomes searchUrl with the text
     * appended when it may be a search, and "" when it may not.
     */
    public static String normalizeUrl(String text, boolean canBeSearch, String searchUrl) {
        String url = text.trim();
        if (url.matches("[a-zA-Z][a-zA-Z0-9+.-]*://\\S+")) {
            return url;
        }
        if (Patterns.WEB_URL.matcher(url).matches()) {
            return "http://" + url;
        }
        return canBeSearch ? searchUrl + Uri.encode(url) : "";
    }
}
