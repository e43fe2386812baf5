/*
 * Exercises BrowserActivity under Robolectric, with a WebView shadow that records find-in-page and
 * network calls instead of acting on them. JUnit builds a new test instance per method, so each
 * test gets its own set-up activity from the field. Menu item 0 opens an options dialog listing
 * six entries, and choose clicks one position and returns whatever dialog is latest after the
 * looper idles. Other tests cover pinning a home-screen shortcut for a viewed URL,
 * swipe-to-go-back on the WebView's parent, the connectivity broadcast, and night mode reaching
 * the shortcut dialog.
 */
package com.talmeria.edgebrowser.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talmeria.edgebrowser.R;
import com.talmeria.edgebrowser.ads.FeelLuckyActivity;
import com.talmeria.edgebrowser.dialog.FeedbackDialog;
import com.talmeria.edgebrowser.dialog.ShortcutManagerDialog;
import com.talmeria.edgebrowser.dialog.TitleEditDialog;
import com.talmeria.edgebrowser.dialog.TitleEditDialog2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BrowserActivityTest.RecordingWebView.class)
public class BrowserActivityTest {

    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Static, so tests read them without reaching the shadow instance.
         */
        static String found;
        static Boolean networkAvailable;

        @Implementation
        protected void findAllAsync(String find) {
            found = find;
        }

        @Implementation
        protected void setNetworkAvailable(boolean available) {
            networkAvailable = available;
        }
    }

    private final BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();

    private ListView openOptions() {
        // Menu item 0 shows the options dialog; its entries sit in the ListView R.id.dialog_list.
        shadowOf(activity).clickMenuItem(0);
        return ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
    }

    private Dialog choose(int position) {
        ListView list = openOptions();
        // Clicks with a null view and id 0, then idles the main looper so the dialog or activity
        // start the click posted has happened before the latest dialog is read.
        list.performItemClick(null, position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void launcherOffersItsMenu() {
        ListView list = openOptions();
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            entries.add((String) list.getAdapter().getItem(i));
        }
        System.out.println("The launcher offers: " + entries);
        assertEquals("[Shortcuts, Find in page, Add to home screen, Settings, Feedback, Feel lucky]", entries.toString());

        assertTrue(choose(0) instanceof ShortcutManagerDialog);
        assertTrue(choose(1) instanceof TitleEditDialog);
        assertTrue(choose(2) instanceof TitleEditDialog2);
        // Positions 3 and 5 start activities, not dialogs, so their result is checked through the
        // next started intent, which getNextStartedActivity also consumes.
        choose(3);
        assertEquals(ThemableSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(choose(4) instanceof FeedbackDialog);
        choose(5);
        assertEquals(FeelLuckyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findInPageReachesTheWebView() {
        // Find in page reuses TitleEditDialog; the text in edit_title goes to WebView.findAllAsync
        // when ok_btn is clicked.
        Dialog dialog = choose(1);
        ((EditText) dialog.findViewById(R.id.edit_title)).setText("needle");
        dialog.findViewById(R.id.ok_btn).performClick();
        assertEquals("needle", RecordingWebView.found);
    }

    @Test
    public void addToHomeScreenPinsTheViewedPage() {
        // Launching with ACTION_VIEW gives the activity a page; "Add to home screen" (position 2)
        // then pins a shortcut labelled from edit_title whose intent carries that URL back to
        // BrowserActivity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://page.example/"));
        BrowserActivity launcher = Robolectric.buildActivity(BrowserActivity.class, view).setup().get();
        shadowOf(launcher).clickMenuItem(0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list)).performItemClick(null, 2, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_title)).setText("Page");
        dialog.findViewById(R.id.ok_btn).performClick();
        ShortcutInfo pinned = launcher.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("Page", pinned.getShortLabel());
        assertEquals("http://page.example/", pinned.getIntent().getDataString());
        assertEquals(BrowserActivity.class.getName(), pinned.getIntent().getComponent().getClassName());
    }

    private void swipe(float distance) {
        View frame = (View) activity.webView.getParent();
        // The touch moves through x = 0, 10 and 20, then on by distance, all at y = 100, so the
        // total travel is 20 + distance. For a frame 480 wide, the short swipe ends at x = 68 and
        // the long one at x = 260.
        float[] xs = {0, 10, 20, 20 + distance};
        for (int i = 0; i < xs.length; i++) {
            // The first event is ACTION_DOWN and the rest are ACTION_MOVE, with event times 0 to
            // 3; the release comes at time 9.
            frame.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xs[i], 100, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 20 + distance, 100, 0));
    }

    @Test
    public void aLongSwipeGoesBackAndAShortOneDoesNot() {
        ShadowWebView web = shadowOf((WebView) activity.webView);
        // Two history entries, so the WebView has a page to go back to.
        web.pushEntryToHistory("http://a.example/");
        web.pushEntryToHistory("http://b.example/");
        int width = ((View) activity.webView.getParent()).getWidth();
        // The width must be laid out; a zero width would make both swipes equally short.
        assertTrue(width > 0);
        // A tenth of the width does not go back, half of it goes back once, and afterwards the
        // WebView's horizontal translation is back at 0.
        swipe(width / 10f);
        assertEquals(0, web.getGoBackInvocations());
        swipe(width / 2f);
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(0f, activity.webView.getTranslationX(), 0f);
    }

    @Test
    public void theNetworkReceiverReachesTheWebView() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, the connectivity broadcast, delivered once the looper idles,
        // must reach setNetworkAvailable(false).
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RecordingWebView.networkAvailable);
    }

    @Test
    public void nightModeChosenInSettingsMakesTheShortcutDialogDark() {
        ThemableSettingsActivity settings = Robolectric.buildActivity(ThemableSettingsActivity.class).setup().get();
        ListView prefs = settings.findViewById(android.R.id.list);
        // Clicks the first row of the settings list. A BrowserActivity created afterwards reads
        // night mode 1, and the shortcut dialog built on it colours its title deep_white.
        prefs.performItemClick(prefs.getAdapter().getView(0, null, prefs), 0, 0);

        BrowserActivity launcher = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        assertEquals(1, launcher.settings.getNightMode());
        Dialog dialog = new ShortcutManagerDialog(launcher);
        assertEquals(launcher.getColor(R.color.deep_white), ((TextView) dialog.findViewById(R.id.title)).getCurrentTextColor());
    }
}
