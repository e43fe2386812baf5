/*
 * Gathers an AppModule through a fluent builder, and build() turns it into the AppComponent
 * implementation. That implementation's constructor wires its providers once: a context provider
 * from ContextFactory feeds an anonymous PreferenceStore provider. The BrowserApp members injector
 * is then made from an empty supertype injector, CacheFactory's provider and that preference
 * provider. injectBrowserApp and injectBrowserActivity go through these objects; every other
 * inject method has an empty body.
 */
package com.talmeria.edgebrowser.app;

import android.content.Context;

import com.talmeria.edgebrowser.activity.ActivityHelper;
import com.talmeria.edgebrowser.activity.BrowserActivity;
import com.talmeria.edgebrowser.activity.ReadingActivity;
import com.talmeria.edgebrowser.activity.ThemableBrowserActivity;
import com.talmeria.edgebrowser.activity.ThemableSettingsActivity;
import com.talmeria.edgebrowser.b.BookmarkController;
import com.talmeria.edgebrowser.d.DownloadHandler;
import com.talmeria.edgebrowser.d.DownloadListener;
import com.talmeria.edgebrowser.dialog.SettingsHelper;
import com.talmeria.edgebrowser.fragment.BookmarkSettingsFragment;
import com.talmeria.edgebrowser.fragment.DebugSettingsFragment;
import com.talmeria.edgebrowser.fragment.PreferenceFragment;
import com.talmeria.edgebrowser.fragment.PrivacySettingsFragment;
import com.talmeria.edgebrowser.fragment.SearchFragment;
import com.talmeria.edgebrowser.fragment.SettingsFragment;
import com.talmeria.edgebrowser.h.DownloadConfirmer;
import com.talmeria.edgebrowser.j.PreferenceStore;
import com.talmeria.edgebrowser.k.ReadingHelper;
import com.talmeria.edgebrowser.l.AdBlockStore;
import com.talmeria.edgebrowser.l.ProxyStore;
import com.talmeria.edgebrowser.view.LightningView;
import com.talmeria.edgebrowser.view.TabView;

/**
 * Builds the program's AppComponent from its AppModule. Only BrowserApp and BrowserActivity have
 * injected fields; the other inject methods have nothing to do.
 */
public final class AppComponentBuilder {
    /**
     * Stays null until appModule() is called. build() passes whatever is set, null included,
     * straight to the Component constructor.
     */
    private AppModule appModule;

    /**
     * Each call returns a new builder with no module set.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Returns this for chaining; a later call replaces the earlier module.
     */
    public AppComponentBuilder appModule(AppModule appModule) {
        this.appModule = appModule;
        return this;
    }

    public AppComponent build() {
        // Each build makes a separate Component with its own providers.
        return new Component(appModule);
    }

    private static final class Component implements AppComponent {
        /**
         * The anonymous provider below. Every a() call on it constructs a new PreferenceStore;
         * nothing is cached.
         */
        private final c.a.a_2 preferenceStoreProvider;
        /**
         * Built once in the constructor and reused for every injectBrowserApp call.
         */
        private final a.a_2 browserAppMembersInjector;

        Component(AppModule module) {
            // The context provider is only asked for a value inside the preference provider's a(),
            // not while the component is built.
            final c.a.a_2 contextProvider = ContextFactory.create(module);
            preferenceStoreProvider = new c.a.a_2() {
                @Override
                public Object a() {
                    // The cast is needed because the provider's a() returns Object.
                    return new PreferenceStore((Context) contextProvider.a());
                }
            };
            // Application has no injected members, so its injector does nothing.
            a.a_2 supertypeInjector = new a.a_2() {
                @Override
                public void a(Object instance) {
                }
            };
            // Receives the empty supertype injector, CacheFactory's provider for the same module
            // and the preference provider built above.
            browserAppMembersInjector = BrowserAppMembersInjector.create(supertypeInjector,
                    CacheFactory.create(module), preferenceStoreProvider);
        }

        @Override
        public void injectThemableBrowserActivity(ThemableBrowserActivity browserActivity) {
        }

        @Override
        public void injectThemableSettingsActivity(ThemableSettingsActivity settingsActivity) {
        }

        @Override
        public void injectBrowserApp(BrowserApp browserApp) {
            // All of BrowserApp's injection is delegated to the injector built in the constructor.
            browserAppMembersInjector.a(browserApp);
        }

        @Override
        public void injectDownloadListener(DownloadListener downloadListener) {
        }

        @Override
        public void injectDownloadConfirmer(DownloadConfirmer downloadConfirmer) {
        }

        @Override
        public void injectPreferences(PreferenceFragment preferenceFragment) {
        }

        @Override
        public void injectBookmarkController(BookmarkController bookmarkController) {
        }

        @Override
        public void injectLightningView(LightningView lightningView) {
        }

        @Override
        public void injectDownloadHandler(DownloadHandler downloadHandler) {
        }

        @Override
        public void injectActivityHelper(ActivityHelper activityHelper) {
        }

        @Override
        public void injectBookmarkSettingsFragment(BookmarkSettingsFragment bookmarkSettingsFragment) {
        }

        @Override
        public void injectPrivacySettingsFragment(PrivacySettingsFragment privacySettingsFragment) {
        }

        @Override
        public void injectDebugSettingsFragment(DebugSettingsFragment debugSettingsFragment) {
        }

        @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
        }

        @Override
        public void injectBrowserActivity(BrowserActivity browserActivity) {
            // Each call makes a new PreferenceStore, so two activities get distinct stores. Both
            // read the default SharedPreferences, so they see the same values.
            browserActivity.settings = (PreferenceStore) preferenceStoreProvider.a();
        }

        @Override
        public void injectReadingHelper(ReadingHelper readingHelper) {
        }

        @Override
        public void injectSearchFragment(SearchFragment searchFragment) {
        }

        @Override
        public void injectReadingActivity(ReadingActivity readingActivity) {
        }

        @Override
        public void injectProxyStore(ProxyStore proxyStore) {
        }

        @Override
        public void injectAdBlockStore(AdBlockStore adBlockStore) {
        }

        @Override
        public void injectSettingsHelper(SettingsHelper settingsHelper) {
        }

        @Override
        public void injectTabView(TabView tabView) {
        }
    }
}
