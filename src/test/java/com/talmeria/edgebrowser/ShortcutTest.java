/*
 * Drives the shortcut manager dialog under Robolectric. Each check opens it on a set-up
 * BrowserActivity, fills the add fields and clicks, then compares three things: the numbered
 * tiles, the "shortcut_list" string in the "shortcut_info" preferences (entries written as "Title
 * @ url # "), and the PNG icons under files/shortcut_icon. The stored list carries over from one
 * open() to the next within a test, so reopening shows what the earlier dialog saved. The
 * remaining tests check IconGenerator, normalizeUrl and the two icons TestActivity saves.
 */
package com.talmeria.edgebrowser;

import static android.os.Looper.getMainLooper;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.talmeria.edgebrowser.l.UrlUtils.normalizeUrl;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeria.edgebrowser.activity.BrowserActivity;
import com.talmeria.edgebrowser.app.TestActivity;
import com.talmeria.edgebrowser.dialog.ShortcutManagerDialog;
import com.talmeria.edgebrowser.l.IconGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Dialog d;

    private void open() {
        new ShortcutManagerDialog(Robolectric.buildActivity(BrowserActivity.class).setup().get()).show();
        // Every helper below reads from d, so open() must run before any of them in a test.
        d = ShadowDialog.getLatestDialog();
    }

    private View v(String name, int i) {
        // Builds the id from its resource name, so v("shortcut_title_", 3) looks up
        // R.id.shortcut_title_3 in the open dialog.
        return d.findViewById(app.getResources().getIdentifier(name + i, "id", app.getPackageName()));
    }

    private String title(int i) {
        return ((TextView) v("shortcut_title_", i)).getText().toString();
    }

    private boolean shown(int i) {
        return v("shortcut_", i).getVisibility() == VISIBLE;
    }

    private String list() {
        return app.getSharedPreferences("shortcut_info", 0).getString("shortcut_list", "");
    }

    private Bitmap file(String name) {
        // BitmapFactory.decodeFile gives null when the icon file is missing or unreadable, so a
        // sameAs check against it then fails.
        return BitmapFactory.decodeFile(app.getFilesDir() + "/shortcut_icon/" + name + ".png");
    }

    private static Bitmap bmp(View image) {
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    private void add(String title, String url, int toast) {
        ((EditText) d.findViewById(R.id.add_title)).setText(title);
        ((EditText) d.findViewById(R.id.add_url)).setText(url);
        d.findViewById(R.id.add_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // The latest toast stays readable for the whole test, so 0 asserts that no toast has
        // appeared so far, and a string id asserts that this was the last text shown.
        assertEquals(toast == 0 ? null : app.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(NATIVE)
    public void addRemoveAndReload() {
        open();
        // With no stored list, the dialog starts from six default tiles, Google first and Facebook
        // last.
        assertEquals("Google", title(1));
        assertTrue(bmp(v("shortcut_icon_", 1)).sameAs(file("Google")));
        assertTrue(shown(6) && !shown(7));
        assertEquals(VISIBLE, d.findViewById(R.id.second_row).getVisibility());
        add("Mine", "mine.example/a", 0);
        assertTrue(list().endsWith("Facebook @ http://m.facebook.com/ # Mine @ http://mine.example/a # "));
        assertTrue(shown(7));
        assertEquals("Mine", title(7));
        assertTrue(bmp(v("shortcut_icon_", 7)).sameAs(file("Mine")));
        assertEquals("", ((EditText) d.findViewById(R.id.add_url)).getText().toString());
        // A click on a tile inside this dialog removes it: Google leaves the stored list, Twitter
        // moves up to tile 1, and tile 7 is hidden again.
        v("shortcut_", 1).performClick();
        assertFalse(list().contains("Google"));
        assertEquals("Twitter", title(1));
        assertFalse(shown(7));
        // A fresh dialog rebuilds from the stored list, so Mine sits at tile 6 once Google is
        // gone.
        open();
        assertEquals("Twitter", title(1));
        assertEquals("Mine", title(6));
        v("shortcut_", 6).performClick();
        // With six tiles the second row was visible; with five left it is GONE.
        assertEquals(GONE, d.findViewById(R.id.second_row).getVisibility());
        assertTrue(shown(5) && !shown(6));
    }

    @Test
    public void refusalsKeepTheList() {
        // This is read before the dialog opens, and every refusal below must leave it exactly as
        // it was.
        String before = list();
        open();
        // An empty title or an empty address gives feedback_is_empty; text with no address in it
        // gives url_incorrect, matching normalizeUrl returning "" for it.
        add("", "mine.example", R.string.feedback_is_empty);
        add("Mine", "", R.string.feedback_is_empty);
        add("Mine", "not an address", R.string.url_incorrect);
        assertEquals(before, list());
        assertFalse(shown(7));
    }

    @Test
    public void tenShortcutsAtMost() {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= 9; i++) b.append("T").append(i).append(" @ http://t").append(i).append(".example/ # ");
        app.getSharedPreferences("shortcut_info", 0).edit().putString("shortcut_list", b.toString()).commit();
        open();
        assertTrue(shown(9) && !shown(10));
        // The tenth shortcut is accepted with its https scheme kept; the eleventh is refused with
        // max_shortcut_reach and the list stays as it was.
        add("Ten", "https://ten.example/", 0);
        assertEquals("Ten", title(10));
        String full = list();
        add("Eleven", "eleven.example", R.string.max_shortcut_reach);
        assertEquals(full, list());
    }

    @Test
    @GraphicsMode(NATIVE)
    public void iconIsTextOnASquareColouredByTheFirstArgument() {
        boolean[] told = {false};
        // The third argument names the saved file; the assertion right after it needs the callback
        // to have run before generate returns.
        new IconGenerator(app).generate("a.example", "Ab", "x", () -> told[0] = true);
        assertTrue(told[0]);
        Bitmap icon = file("x");
        // w is the last pixel index of the square. Four matching opaque, non-white corners show a
        // filled background, and more than 20 white pixels show drawn text.
        int bg = icon.getPixel(0, 0), w = icon.getWidth() - 1, white = 0;
        assertEquals(0xFF, Color.alpha(bg));
        assertNotEquals(Color.WHITE, bg);
        assertTrue(bg == icon.getPixel(w, 0) && bg == icon.getPixel(0, w) && bg == icon.getPixel(w, w));
        for (int x = 0; x <= w; x++) for (int y = 0; y <= w; y++) if (icon.getPixel(x, y) == Color.WHITE) white++;
        assertTrue(white > 20);
        IconGenerator g = new IconGenerator(app);
        // Same first argument with different text gives the same background, and a different first
        // argument gives a different one, so the colour follows the first argument.
        assertEquals(bg, g.generate("a.example", "Zz").getPixel(0, 0));
        assertNotEquals(bg, g.generate("b.example", "Ab").getPixel(0, 0));
    }

    @Test
    public void normalizeUrlCases() {
        assertEquals("http://example.com/a?b=1", normalizeUrl(" example.com/a?b=1 ", false, ""));
        assertEquals("https://x.org/p", normalizeUrl("https://x.org/p", false, ""));
        assertEquals("", normalizeUrl("no address here", false, ""));
    }

    @Test
    @GraphicsMode(NATIVE)
    public void testActivityShowsAndSavesTwoIcons() {
        // Setting up TestActivity saves the icons "李" and "me", shows them in img and img2, and
        // the two bitmaps differ.
        Activity a = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertTrue(bmp(a.findViewById(R.id.img)).sameAs(file("李")));
        assertTrue(bmp(a.findViewById(R.id.img2)).sameAs(file("me")));
        assertFalse(file("李").sameAs(file("me")));
    }
}
