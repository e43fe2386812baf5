/*
 * Hosts a single LightningWebView inside a BrowserFrameLayout. It loads the URL of an ACTION_VIEW
 * intent when created, and turns the frame's swipe callbacks into sideways movement and back or
 * forward navigation. A network receiver keeps the web view's online flag in step with
 * connectivity, but only between onResume and onPause. The options menu opens a list dialog whose
 * entries run the shortcut, find, add-to-home, settings, feedback and feel-lucky actions. All of
 * these actions work on the same webView field.
 */
package com.talmeria.edgebrowser.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebViewClient;

import com.talmeria.edgebrowser.R;
import com.talmeria.edgebrowser.ads.FeelLuckyActivity;
import com.talmeria.edgebrowser.app.BrowserApp;
import com.talmeria.edgebrowser.dialog.DialogItem;
import com.talmeria.edgebrowser.dialog.DialogUtils;
import com.talmeria.edgebrowser.dialog.FeedbackDialog;
import com.talmeria.edgebrowser.dialog.ShortcutManagerDialog;
import com.talmeria.edgebrowser.dialog.TitleEditDialog;
import com.talmeria.edgebrowser.dialog.TitleEditDialog2;
import com.talmeria.edgebrowser.dialog.TitleListener;
import com.talmeria.edgebrowser.dialog.TitleListener2;
import com.talmeria.edgebrowser.h.DownloadConfirmer;
import com.talmeria.edgebrowser.j.PreferenceStore;
import com.talmeria.edgebrowser.l.IconGenerator;
import com.talmeria.edgebrowser.receiver.NetworkReceiver;
import com.talmeria.edgebrowser.view.BrowserFrameLayout;
import com.talmeria.edgebrowser.view.LightningWebView;
import com.talmeria.edgebrowser.view.SwipeListener;

/**
 * The launcher: one web view in a swipeable frame, and an options menu for the app's dialogs and
 * screens.
 */
public class BrowserActivity extends Activity implements SwipeListener {

    /**
     * Filled by AppComponent's injectBrowserActivity with a new PreferenceStore. It is null until
     * the inject call at the start of onCreate, so nothing may read it before then.
     */
    public PreferenceStore settings;

    /**
     * Package-private and assigned in onCreate. The swipe callbacks and the dialog listeners all
     * act on this one instance.
     */
    LightningWebView webView;
    private BrowserFrameLayout frame;

    /**
     * Registered and unregistered with the activity's visibility, so it is only called while the
     * activity is resumed.
     */
    private final NetworkReceiver networkReceiver = new NetworkReceiver() {
        @Override
        public void onConnectivityChanged(boolean isConnected) {
            // WebView.setNetworkAvailable updates the page's navigator.onLine value and can fire
            // its online and offline events.
            webView.setNetworkAvailable(isConnected);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first so that settings is set before any menu use reads it.
        BrowserApp.getComponent().injectBrowserActivity(this);

        frame = new BrowserFrameLayout(this, null);
        webView = new LightningWebView(this);
        // A plain WebViewClient makes the web view load clicked links itself instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimeType, long contentLength) {
                // The cookie is looked up for the download URL. CookieManager returns null when
                // that URL has no cookie.
                new DownloadConfirmer(BrowserActivity.this, CookieManager.getInstance().getCookie(url))
                        .confirm(url, userAgent, contentDisposition, mimeType);
            }
        });
        frame.addView(webView);
        frame.setWebView(webView);
        frame.setSwipeListener(this);
        setContentView(frame);

        // Only an ACTION_VIEW intent that carries data loads a page; a plain launcher start leaves
        // the view empty. Shortcuts pinned by addToHomeScreen come back through this path.
        Uri data = getIntent().getData();
        if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && data != null) {
            webView.loadUrl(data.toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, because unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(networkReceiver);
        super.onPause();
    }

    @Override
    public void onSwipe(float distance) {
        // The page follows the finger by the distance SwipeListener reports.
        webView.setTranslationX(distance);
    }

    /**
     * A swipe past a third of the width goes back (to the right) or forward (to the left);
     * the web view then puts itself back.
     */
    @Override
    public void onSwipeEnd() {
        float distance = webView.getTranslationX();
        // The threshold is a third of the frame's width. For a 1080-px frame it is 360: at +400
        // the view goes back if it has history, at -400 it goes forward, and at 200 nothing
        // happens.
        if (distance > frame.getWidth() / 3f && webView.canGoBack()) {
            webView.goBack();
        } else if (distance < -frame.getWidth() / 3f && webView.canGoForward()) {
            webView.goForward();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu has a single item, and onOptionsItemSelected ignores which item was chosen.
        menu.add(R.string.action_options);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Read once each time the menu opens. The dialogs built below all get this same flag.
        final boolean dark = settings.getNightMode() == 1;
        DialogUtils.showOptionsDialog(this, R.string.app_name, new DialogItem(R.string.action_shortcuts) {
            @Override
            public void onSelected() {
                new ShortcutManagerDialog(BrowserActivity.this).show();
            }
        }, new DialogItem(R.string.action_find) {
            @Override
            public void onSelected() {
                TitleEditDialog dialog = new TitleEditDialog(BrowserActivity.this, dark);
                dialog.setListener(new TitleListener() {
                    @Override
                    public void onTitleConfirmed(String title) {
                        webView.findAllAsync(title);
                    }
                });
                dialog.show();
            }
        }, new DialogItem(R.string.action_add_to_home) {
            @Override
            public void onSelected() {
                TitleEditDialog2 dialog = new TitleEditDialog2(BrowserActivity.this, dark, webView.getTitle());
                dialog.setListener(new TitleListener2() {
                    @Override
                    public void onTitleEntered(String title) {
                        // The URL is read when the title is confirmed, not when the dialog opened;
                        // it is null when no page is loaded.
                        addToHomeScreen(title, webView.getUrl());
                    }
                });
                dialog.show();
            }
        }, new DialogItem(R.string.action_settings) {
            @Override
            public void onSelected() {
                startActivity(new Intent(BrowserActivity.this, ThemableSettingsActivity.class));
            }
        }, new DialogItem(R.string.action_feedback) {
            @Override
            public void onSelected() {
                new FeedbackDialog(BrowserActivity.this, dark).show();
            }
        }, new DialogItem(R.string.action_feel_lucky) {
            @Override
            public void onSelected() {
                startActivity(new Intent(BrowserActivity.this, FeelLuckyActivity.class));
            }
        });
        return true;
    }

    /**
     * Pins a home-screen shortcut that opens the URL here; a view without a page has none.
     */
    void addToHomeScreen(String title, String url) {
        if (url == null) {
            return;
        }
        // The explicit component plus ACTION_VIEW with the URL as data send the shortcut back to
        // onCreate's load path.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url), this, BrowserActivity.class);
        // The URL is the shortcut's ID. ShortcutInfo.Builder rejects an empty title passed to
        // setShortLabel with IllegalArgumentException.
        ShortcutInfo shortcut = new ShortcutInfo.Builder(this, url)
                .setShortLabel(title)
                .setIcon(Icon.createWithBitmap(new IconGenerator(this).generate(url, title)))
                .setIntent(intent)
                .build();
        // The launcher asks the user to confirm the pin; no callback intent is requested, so the
        // result is not reported back.
        getSystemService(ShortcutManager.class).requestPinShortcut(shortcut, null);
    }
}
