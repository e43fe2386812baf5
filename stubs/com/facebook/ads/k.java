package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for the ad SDK's NativeAd, an ad service that is not rebuilt: a load answers "no fill"
 * on the main thread unless a test has handed it an ad with setTestAd.
 */
public class k implements a_2 {
    private static String[] testAd;
    private d listener;
    private String[] texts;
    private Bitmap image;

    public k(Context context, String placementId) {
    }

    /**
     * Title, body, call to action and social context of the ad that later loads deliver; null
     * brings back "no fill".
     */
    public static void setTestAd(String... texts) {
        testAd = texts;
    }

    public void a(d listener) {
        this.listener = listener;
    }

    public void b() {
        final String[] ad = testAd;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad == null) {
                    listener.a(new c_2("No fill"));
                    return;
                }
                texts = ad;
                image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                image.eraseColor(Color.rgb(66, 103, 178));
                listener.a(k.this);
            }
        });
    }

    public boolean c() {
        return texts != null;
    }

    public Bitmap e() {
        return image;
    }

    public Bitmap f() {
        return image;
    }

    public String h() {
        return texts[0];
    }

    public String j() {
        return texts[1];
    }

    public String k() {
        return texts[2];
    }

    public String l() {
        return texts[3];
    }

    public static void a(Bitmap image, ImageView view) {
        view.setImageBitmap(image);
    }

    public void a(View adView, List views) {
        for (Object view : views) {
            ((View) view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.a();
                }
            });
        }
    }
}
