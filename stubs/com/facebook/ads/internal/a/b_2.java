package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * Stand-in for the ad action factory: fbad://open_link?link=... opens that link.
 */
public final class b_2 {

    public static boolean a(String authority) {
        return "open_link".equals(authority);
    }

    public static a_2 a(Context context, String clientToken, Uri uri, Map extras) {
        String link = uri.getQueryParameter("link");
        return a(uri.getAuthority()) && link != null ? new a_2(context, Uri.parse(link)) : null;
    }
}
