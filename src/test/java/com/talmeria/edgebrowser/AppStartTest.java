/*
 * Robolectric tests of application start-up that read what the application's own start left
 * behind. The first checks that the component and bus exist, that injecting again keeps the same
 * bus, and that six default shortcuts were saved, each with an icon file. The second checks that
 * running onCreate again keeps a list that is already stored.
 */
package com.talmeria.edgebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;


import com.talmeria.edgebrowser.app.BrowserApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startInjectsTheComponentAndStoresDefaultShortcuts() {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        assertNotNull(BrowserApp.getComponent());
        assertNotNull(BrowserApp.getBus(app));
        com.a.a.b_2 bus = BrowserApp.getBus(app);
        // A second injection must not replace the bus this application already holds.
        BrowserApp.getComponent().injectBrowserApp(app);
        assertSame(bus, BrowserApp.getBus(app));

        String list = app.getSharedPreferences("shortcut_info", Context.MODE_PRIVATE).getString("shortcut_list", "");
        // Entries are joined by " # ", and split drops a trailing empty piece, so six shortcuts
        // give six parts.
        assertEquals(6, list.split(" # ").length);
        for (String name : new String[]{"Google", "Twitter", "Yahoo", "Wiki", "Amazon", "Facebook"}) {
            assertTrue(list.contains(name + " @ "));
            assertTrue(new File(app.getFilesDir(), "shortcut_icon/" + name + ".png").length() > 0);
        }
    }

    @Test
    public void aLaterStartKeepsTheStoredList() {
        BrowserApp app = (BrowserApp) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("shortcut_info", Context.MODE_PRIVATE);
        // commit writes at once, so the value is stored before onCreate runs again.
        prefs.edit().putString("shortcut_list", "Mine @ http://mine.example/ # ").commit();
        app.onCreate();
        assertEquals("Mine @ http://mine.example/ # ", prefs.getString("shortcut_list", null));
    }
}
