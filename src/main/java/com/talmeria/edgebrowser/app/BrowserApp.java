/*
 * Sets up process-wide services when the application starts and gives static access to them.
 * onCreate installs crash handling, builds the dependency component and injects this object, then
 * tracks destroyed activities. It also starts analytics under the device's ANDROID_ID and adds
 * default shortcuts when none are recorded. The static helpers expose the component, the injected
 * bus and two shared executors; getComponent and getBus give null until onCreate has run.
 */
package com.talmeria.edgebrowser.app;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;

import com.a.a.b_2;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.talmeria.edgebrowser.dialog.ShortcutManagerDialog;
import com.talmeria.edgebrowser.j.PreferenceStore;
import com.talmeria.edgebrowser.l.ActivityCallbacksAdapter;
import com.talmeria.edgebrowser.l.ActivityTracker;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BrowserApp extends Application {

    private static AppComponent component;

    b_2 bus;
    PreferenceStore preferences;

    static final String TAG = BrowserApp.class.getSimpleName();
    /**
     * A single thread, so tasks submitted here run one at a time in submission order.
     */
    private static final Executor ioExecutor = Executors.newSingleThreadExecutor();

    /**
     * A cached pool creates threads as needed and reuses idle ones, so tasks submitted here can
     * run in parallel.
     */
    private static final Executor taskExecutor = Executors.newCachedThreadPool();


    public static BrowserApp from(Context context) {
        // Throws ClassCastException if the application context is not a BrowserApp.
        return (BrowserApp) context.getApplicationContext();
    }

    public static AppComponent getComponent() {
        return component;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("URL", text);
        clipboardManager.setPrimaryClip(clipData);
    }

    public static b_2 getBus(Context context) {
        return ((BrowserApp) context.getApplicationContext()).bus;
    }

    public static Executor getIoExecutor() {
        return ioExecutor;
    }

    public static Executor getTaskExecutor() {
        return taskExecutor;
    }

    public static boolean isAnalyticsEnabled() {
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(this);
        // Read after init, so this captures the CrashHandler itself; the wrapper installed next
        // calls it, and it in turn calls the handler that was the default before init.
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException(thread, throwable);
                } else {
                    System.exit(2);
                }
            }
        });

        component = AppComponentBuilder.builder().appModule(new AppModule(this)).build();
        // Injection comes straight after the build, so bus and preferences are set before anything
        // below runs.
        component.injectBrowserApp(this);

        registerActivityLifecycleCallbacks(new ActivityCallbacksAdapter() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityTracker.track(activity, BrowserApp.this);
            }
        });

        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID is read from secure settings and passed as the analytics user id before the
        // agent is built.
        FlurryAgent.setUserId(id);

        new FlurryAgent.Builder().withLogEnabled(false).withListener(new FlurryAgentListener() {
            @Override
            public void onSessionStarted() {

            }
        }).build(this, "YOUR_FLURRY_API_KEY");

        // Only the presence of the shortcut_list key in the shortcut_info preferences is checked;
        // while it is absent, the default shortcuts are added on every start.
        boolean showed = getSharedPreferences("shortcut_info", MODE_PRIVATE)
                .contains("shortcut_list");
        if (!showed) {
            ShortcutManagerDialog.addDefaultShortcuts(this);
        }
    }
}
