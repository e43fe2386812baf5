/*
 * Declares injection entry points, one per client type, covering activities, settings fragments,
 * download classes, stores, helpers and views. Each method takes the object that is to receive its
 * dependencies and returns nothing. BrowserApp.onCreate builds the implementation through
 * AppComponentBuilder with a new AppModule, keeps it in a static field and hands it out through
 * BrowserApp.getComponent, which returns null until that onCreate has run. BrowserApp calls
 * injectBrowserApp on itself straight after the build, before registering lifecycle callbacks or
 * starting analytics.
 */
package com.talmeria.edgebrowser.app;

import com.talmeria.edgebrowser.activity.ActivityHelper;
import com.talmeria.edgebrowser.activity.BrowserActivity;
import com.talmeria.edgebrowser.activity.ReadingActivity;
import com.talmeria.edgebrowser.activity.ThemableBrowserActivity;
import com.talmeria.edgebrowser.activity.ThemableSettingsActivity;
import com.talmeria.edgebrowser.b.BookmarkController;
import com.talmeria.edgebrowser.d.DownloadHandler;
import com.talmeria.edgebrowser.d.DownloadListener;
import com.talmeria.edgebrowser.fragment.BookmarkSettingsFragment;
import com.talmeria.edgebrowser.fragment.DebugSettingsFragment;
import com.talmeria.edgebrowser.fragment.PreferenceFragment;
import com.talmeria.edgebrowser.fragment.PrivacySettingsFragment;
import com.talmeria.edgebrowser.fragment.SearchFragment;
import com.talmeria.edgebrowser.fragment.SettingsFragment;
import com.talmeria.edgebrowser.dialog.SettingsHelper;
import com.talmeria.edgebrowser.h.DownloadConfirmer;
import com.talmeria.edgebrowser.k.ReadingHelper;
import com.talmeria.edgebrowser.l.AdBlockStore;
import com.talmeria.edgebrowser.l.ProxyStore;
import com.talmeria.edgebrowser.view.LightningView;
import com.talmeria.edgebrowser.view.TabView;

/**
 * Component providing inject() methods for clients.
 */
public interface AppComponent {

    void injectThemableBrowserActivity(ThemableBrowserActivity browserActivity);

    void injectThemableSettingsActivity(ThemableSettingsActivity settingsActivity);

    /**
     * BrowserApp calls this on itself in onCreate right after building the component; it sets the
     * bus and preferences fields.
     */
    void injectBrowserApp(BrowserApp browserApp);

    void injectDownloadListener(DownloadListener downloadListener);

    void injectDownloadConfirmer(DownloadConfirmer downloadConfirmer);

    void injectPreferences(PreferenceFragment preferenceFragment);

    void injectBookmarkController(BookmarkController bookmarkController);

    void injectLightningView(LightningView lightningView);

    void injectDownloadHandler(DownloadHandler downloadHandler);

    void injectActivityHelper(ActivityHelper activityHelper);

    void injectBookmarkSettingsFragment(BookmarkSettingsFragment bookmarkSettingsFragment);

    void injectPrivacySettingsFragment(PrivacySettingsFragment privacySettingsFragment);

    void injectDebugSettingsFragment(DebugSettingsFragment debugSettingsFragment);

    void injectSettingsFragment(SettingsFragment settingsFragment);

    void injectBrowserActivity(BrowserActivity browserActivity);

    void injectReadingHelper(ReadingHelper readingHelper);

    void injectSearchFragment(SearchFragment searchFragment);

    void injectReadingActivity(ReadingActivity readingActivity);

    void injectProxyStore(ProxyStore proxyStore);

    void injectAdBlockStore(AdBlockStore adBlockStore);

    void injectSettingsHelper(SettingsHelper settingsHelper);

    void injectTabView(TabView tabView);

}
