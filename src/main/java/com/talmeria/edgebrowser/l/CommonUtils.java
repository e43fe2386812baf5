package com.talmeria.edgebrowser.l;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

public final class CommonUtils {

    /**
     * The feedback endpoint of FeedbackDialog and CrashHandler; the system property
     * "edgebrowser.feedback.url" points it elsewhere.
     */
    public static String feedbackUrl() {
        return System.getProperty("edgebrowser.feedback.url", "http://203.0.113.10/feedback.php");
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * dp to px at the screen's density, rounded.
     */
    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The version code, brand and model, Android name and code, one to a line, for the feedback
     * form.
     */
    public static String getDeviceInfo(Context context) {
        String versionCode = "";
        try {
            versionCode = "versionCode=" + context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode + "\n";
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return versionCode + Build.BRAND + " " + Build.MODEL + "\nandroid name=" + Build.VERSION.RELEASE
                + "\nandroid code=" + Build.VERSION.SDK_INT + "\n";
    }
}
