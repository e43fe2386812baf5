/*
 * Collects version and device details with the stack trace when a thread dies from an uncaught
 * exception, posts them to CommonUtils.feedbackUrl() when online, and then passes the crash on.
 * getInstance creates a single handler on first use. init must run before any crash, since it
 * supplies the context and saves the previous default handler before installing this one.
 * uncaughtException fills reportParams, builds a short device summary, writes the traces and calls
 * sendReport, while a static flag makes any later crash kill the process after a pause.
 */
package com.talmeria.edgebrowser.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import com.android.volley.p;
import com.android.volley.r;
import com.android.volley.toolbox.t;
import com.android.volley.x;
import com.talmeria.edgebrowser.l.CommonUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    /**
     * Kept across calls; each report adds or overwrites keys, so the map holds the latest values.
     */
    private Map reportParams = new HashMap();
    /**
     * Static and never reset, so only the first crash in the process goes through reporting.
     */
    private static boolean crashing = false;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }

        return instance;
    }

    public void init(Context context) {
        this.context = context;
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        //防止递归崩溃的情况
        if (crashing) {
            // The 2-second sleep comes before killProcess; System.exit(10) and the return run only
            // if the kill has not already ended the process.
            try {
                Thread.sleep(2000L);
            } catch (InterruptedException ignored) {
            }
            Process.killProcess(Process.myPid());
            System.exit(10);
            return;
        }
        crashing = true;
        if(throwable != null) {
            Map params = this.reportParams;
            Context appContext = this.context;

            try {
                // Any failure here, including a null context, is swallowed, and the report then
                // simply lacks the version keys.
                PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), PackageManager.GET_ACTIVITIES);
                if(packageInfo != null) {
                    // A missing versionName is stored as the text "null"; versionCode becomes its
                    // decimal string, for example 42 becomes "42".
                    String versionName = packageInfo.versionName == null?"null":packageInfo.versionName;
                    String versionCode = packageInfo.versionCode + "";
                    params.put("versionName", versionName);
                    params.put("versionCode", versionCode);
                }
            } catch (Exception ignored) {
            }

            // Each declared Build field is read with field.get(null); instance fields and null
            // values throw, either there or in toString, and are skipped. Only non-null static
            // values reach params, under field names such as BRAND and MODEL.
            Field[] fields = Build.class.getDeclaredFields();

            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    Object value = field.get(null);
                    params.put(field.getName(), value.toString());
                } catch (Exception ignored) {
                }
            }

            // With every key present, the summary has versionCode=42 on one line, then BRAND and
            // MODEL on one line, then android name, android code and FINGERPRINT on lines of their
            // own; a missing key drops its part.
            StringBuilder info = new StringBuilder();
            if(params.containsKey("versionCode")) {
                info.append("versionCode=").append((String)params.get("versionCode")).append("\n");
            }

            if(params.containsKey("BRAND" )) {
                info.append((String)params.get("BRAND" )).append(" ");
            }

            if(params.containsKey("MODEL" )) {
                info.append((String)params.get("MODEL" )).append("\n");
            }

            info.append("android name=").append(Build.VERSION.RELEASE).append("\n");
            info.append("android code=").append(Build.VERSION.SDK_INT).append("\n");
            if(params.containsKey("FINGERPRINT")) {
                info.append("FINGERPRINT=").append((String)params.get("FINGERPRINT")).append("\n");
            }

            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            // printStackTrace already writes the Caused by chain; the loop then prints each
            // cause's own trace after it.
            throwable.printStackTrace(printWriter);
            for(Throwable cause = throwable.getCause(); cause != null; cause = cause.getCause()) {
                cause.printStackTrace(printWriter);
            }
            printWriter.close();
            final String crashTrace = stringWriter.toString();
            final String deviceInfo = info.toString();
            sendReport(crashTrace, deviceInfo);
        }

        // The 4-second pause runs whether or not a report was sent; then the handler saved by init
        // gets the crash, and if none was saved the method just returns.
        try {
            Thread.sleep(4000L);
        } catch (InterruptedException ignored) {
        }

        if(this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, throwable);
        }

    }

    private void sendReport(String crashTrace, final String deviceInfo) {
        // Without a context, or when CommonUtils.isOnline reports no connection, nothing is sent
        // and the report is lost.
        if(context != null && CommonUtils.isOnline(context)) {
            p queue = t.a(context);

            final Map params = new HashMap();
            params.put("feedback_content", crashTrace);
            // feedback_email carries a fixed marker instead of an address, and feedback_device
            // carries the summary built above.
            params.put("feedback_email", "crash!!");
            params.put("feedback_device", deviceInfo);

            // Both callbacks ignore their argument, so nothing is done with the outcome of the
            // post.
            com.android.volley.s listener = new com.android.volley.s() {

                @Override
                public void a(Object response) {
                }
            };
            r error = new r() {
                @Override
                public void a(x error) {
                }
            };
            com.android.volley.toolbox.s request = new com.android.volley.toolbox.s(
                    CommonUtils.feedbackUrl(), listener, error) {
                @Override
                protected Map j() {
                    return params;
                }
            };
            request.m();
            request.a(new com.android.volley.e(3000,1, 1.0f));
            queue.a(request);
        }
    }
}
