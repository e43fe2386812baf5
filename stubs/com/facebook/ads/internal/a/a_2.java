package com.facebook.ads.internal.a;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.ads.internal.l.n;

/**
 * Stand-in for an ad action: a() names it, b() opens the link it carries.
 */
public class a_2 {
    private final Context context;
    private final Uri link;

    a_2(Context context, Uri link) {
        this.context = context;
        this.link = link;
    }

    public n a() {
        return n.OPEN_LINK;
    }

    public void b() {
        context.startActivity(new Intent(Intent.ACTION_VIEW, link));
    }
}
