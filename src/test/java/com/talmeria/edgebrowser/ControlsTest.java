/*
 * Robolectric tests of single controls and helpers, each driven by direct calls: the tab strip
 * linked to a view pager, the frame that turns sideways drags into web view swipes, bookmark order
 * and equality, the option and title dialogs, the connectivity receiver, the factories and the
 * settings screen's transitions. Callbacks append to seen, so each test checks its events by
 * comparing that list.
 */
package com.talmeria.edgebrowser;

import static android.view.MotionEvent.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.Preference;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.talmeria.edgebrowser.activity.BrowserActivity;
import com.talmeria.edgebrowser.activity.ThemableSettingsActivity;
import com.talmeria.edgebrowser.app.*;
import com.talmeria.edgebrowser.dialog.*;
import com.talmeria.edgebrowser.fragment.AnimSlidingTab;
import com.talmeria.edgebrowser.model.BookmarkItem;
import com.talmeria.edgebrowser.model.HandlerFactory;
import com.talmeria.edgebrowser.receiver.NetworkReceiver;
import com.talmeria.edgebrowser.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    final Context app = RuntimeEnvironment.getApplication();
    final List<Object> seen = new ArrayList<>();

    /**
     * Dialog item that records itself when chosen; the options test expects items made with false
     * to be left out of the list.
     */
    class Item extends DialogItem {
        Item(int res) { super(res); }
        Item(boolean on) { super(on); }
        public void onSelected() { seen.add(this); }
    }

    static MotionEvent ev(int action, int x, int y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /**
     * Draws the view into a 200 by 40 bitmap and samples the bottom row at x=10 and x=110, which
     * the test compares before and after scrolling.
     */
    static int[] bottomPixels(View v) {
        Bitmap bm = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bm));
        return new int[]{bm.getPixel(10, 39), bm.getPixel(110, 39)};
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabsFollowTapsAndPagerScrolls() {
        AnimSlidingTab strip = new AnimSlidingTab(app);
        ViewPager pager = new ViewPager(app, null);
        pager.layout(0, 0, 100, 100);
        strip.setViewPager(pager);
        strip.setTabSelectedListener(seen::add);
        strip.addTabs(12, "One", "Two");
        assertEquals(2, strip.getChildCount());
        strip.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 200, 40);
        int[] before = bottomPixels(strip);
        assertNotEquals(before[0], before[1]);
        // Tapping the second tab reports index 1 and scrolls the pager one full page, to x=100.
        strip.getChildAt(1).performClick();
        assertEquals(asList(1), seen);
        assertEquals(100, pager.getScrollX());
        // Scrolling to 25 is a quarter page past tab 0; the expected alphas fit a range of 0.5 to
        // 1, giving 1 - 0.5 x 0.25 = 0.875 for the first tab and 0.5 + 0.5 x 0.25 = 0.625 for the
        // second.
        pager.scrollTo(25, 0);
        assertEquals(0.875f, strip.getChildAt(0).getAlpha(), 1e-6f);
        assertEquals(0.625f, strip.getChildAt(1).getAlpha(), 1e-6f);
        // After the quarter-page scroll the two bottom-row colours have traded places, so the
        // marking has moved toward the second tab.
        int[] after = bottomPixels(strip);
        assertEquals(before[1], after[0]);
        assertEquals(before[0], after[1]);
    }

    @Test
    public void sidewaysMoveSwipesTheWebViewUntilASecondFinger() {
        BrowserFrameLayout frame = new BrowserFrameLayout(app, null);
        LightningWebView web = new LightningWebView(app);
        frame.addView(web);
        frame.setWebView(web);
        frame.setSwipeListener(new SwipeListener() {
            public void onSwipe(float d) { seen.add(d); }
            public void onSwipeEnd() { seen.add("end"); }
        });
        // This web view can swipe; the last step swaps in one with wide horizontal content, which
        // cannot.
        assertTrue(web.canSwipe());
        frame.onInterceptTouchEvent(ev(ACTION_DOWN, 0, 0));
        // A move of 5 right and 20 down is mostly vertical, so the frame does not take the
        // gesture.
        assertFalse(frame.onInterceptTouchEvent(ev(ACTION_MOVE, 5, 20)));
        // At 40 right and 20 down the sideways distance wins and the frame intercepts.
        assertTrue(frame.onInterceptTouchEvent(ev(ACTION_MOVE, 40, 20)));
        // The first handled move reports 0 and sets the start point; the next reports 80 - 50 =
        // 30.
        frame.onTouchEvent(ev(ACTION_MOVE, 50, 20));
        frame.onTouchEvent(ev(ACTION_MOVE, 80, 25));
        MotionEvent.PointerCoords p = new MotionEvent.PointerCoords();
        // A second pointer stops the swipe, so the move to x=90 after it reports nothing.
        frame.onTouchEvent(MotionEvent.obtain(0, 0, ACTION_MOVE, 2, new int[]{0, 1}, new MotionEvent.PointerCoords[]{p, p}, 0, 1, 1, 0, 0, 0, 0));
        frame.onTouchEvent(ev(ACTION_MOVE, 90, 25));
        // Lifting still reports the end and puts the web view back at 0, even though it was
        // shifted to 30.
        web.setTranslationX(30);
        frame.onTouchEvent(ev(ACTION_UP, 90, 25));
        assertEquals(asList(0f, 30f, "end"), seen);
        assertEquals(0f, web.getTranslationX(), 0);
        frame.onInterceptTouchEvent(ev(ACTION_DOWN, 0, 0));
        frame.onTouchEvent(ev(ACTION_MOVE, 10, 0));
        assertEquals(0f, seen.get(3));
        // With a horizontal scroll range of 1000 the web view cannot swipe, so even an 80 px
        // sideways move is not intercepted.
        frame.setWebView(new LightningWebView(app) {
            protected int computeHorizontalScrollRange() { return 1000; }
        });
        assertFalse(frame.onInterceptTouchEvent(ev(ACTION_MOVE, 80, 0)));
    }

    @Test
    public void bookmarksOrderByUrlThenTitleAndCompareFourFields() {
        BookmarkItem a = new BookmarkItem("b", "u1"), b = new BookmarkItem("a", "u2"), c = new BookmarkItem("c", "u1");
        List<BookmarkItem> list = new ArrayList<>(asList(b, c, a));
        // u1 sorts before u2, and within u1 title b comes before c, giving a, c, b.
        Collections.sort(list);
        assertEquals(asList(a, c, b), list);
        BookmarkItem x = new BookmarkItem("b", "u1");
        assertEquals(a, x);
        assertEquals(a.hashCode(), x.hashCode());
        x.setDescription("d");
        assertNotEquals(a, x);
        assertNotEquals(a.hashCode(), x.hashCode());
        // Clearing title, URL and description makes the item equal to one built with no arguments.
        x.setTitle(null);
        x.setUrl(null);
        x.setDescription(null);
        assertEquals(new BookmarkItem(), x);
        // With this third argument the item reports the search icon and no longer equals a,
        // although title and URL match, so a fourth value is compared.
        BookmarkItem s = new BookmarkItem("b", "u1", (byte) 0);
        assertEquals(R.drawable.ic_search, s.getIconResId());
        assertNotEquals(a, s);
    }

    @Test
    @Config(qualifiers = "w200dp-h400dp")
    public void optionsDialogListsEnabledItemsAndRunsTheTappedOne() {
        Activity act = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        Item incognito = new Item(true);
        // Of the four items, only the action_find one and the one made with true are listed; the
        // two made with false are dropped.
        DialogUtils.showOptionsDialog(act, R.string.app_name, new Item(false), new Item(R.string.action_find), new Item(false), incognito);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.dialog_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Open in incognito tab", list.getAdapter().getItem(1));
        assertEquals(200 - 2 * 16, d.getWindow().getAttributes().width);
        list.performItemClick(null, 1, 0);
        assertEquals(asList(incognito), seen);
        assertFalse(d.isShowing());
    }

    @Test
    public void titleDialogsRefuseEmptyTextAndHandOnTheRest() {
        Activity act = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        TitleEditDialog d1 = new TitleEditDialog(act, true);
        // Each listener appends the text and whether its dialog is still showing, so "xtrue" shows
        // the listener runs before the dialog closes.
        d1.setListener(t -> seen.add(t + d1.isShowing()));
        TitleEditDialog2 d2 = new TitleEditDialog2(act, true, null);
        d2.setListener(t -> seen.add(t + d2.isShowing()));
        for (Dialog d : new Dialog[]{d1, d2}) {
            d.show();
            ShadowToast.reset();
            d.findViewById(R.id.ok_btn).performClick();
            assertEquals(act.getString(R.string.feedback_is_empty), ShadowToast.getTextOfLatestToast());
            assertTrue(d.isShowing());
            ((EditText) d.findViewById(R.id.edit_title)).setText("x");
            d.findViewById(R.id.ok_btn).performClick();
            assertFalse(d.isShowing());
        }
        assertEquals(asList("xtrue", "xtrue"), seen);
    }

    @Test
    public void receiverReportsConnectivityAndTextReachesTheClipboard() {
        NetworkReceiver r = new NetworkReceiver() {
            public void onConnectivityChanged(boolean up) { seen.add(up); }
        };
        ShadowConnectivityManager cm = shadowOf(app.getSystemService(ConnectivityManager.class));
        // Robolectric's connectivity shadow starts with a connected active network, so this call
        // reports true; a disconnected network and then no network at all both report false.
        r.onReceive(app, new Intent());
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, 1, 0, true, NetworkInfo.State.DISCONNECTED));
        r.onReceive(app, new Intent());
        cm.setActiveNetworkInfo(null);
        r.onReceive(app, new Intent());
        assertEquals(asList(true, false, false), seen);
        BrowserApp.copyToClipboard(app, "http://a.example/");
        assertEquals("http://a.example/", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void factoriesHandOutTheModulesObjects() {
        AppModule m = new AppModule((BrowserApp) app);
        a.a.a_2 bus = CacheFactory.create(m), i2p = I2pFactory.create(m);
        // The test expects the cache factory's result to give one object on every call, the
        // context factory's to give the application, and the i2p factory's a new object each time.
        assertSame(bus.a(), bus.a());
        assertSame(app, ContextFactory.create(m).a());
        assertNotNull(i2p.a());
        assertNotSame(i2p.a(), i2p.a());
        // The handler factory passes each handler it hands out to its first argument, so seen
        // receives h first and the second handler next.
        a.a.a_2 handlers = HandlerFactory.create(seen::add, () -> app);
        Object h = handlers.a();
        assertNotSame(h, handlers.a());
        assertSame(h, seen.get(0));
        // The injector throws on null before anything reaches seen, which still holds just the two
        // handlers.
        assertThrows(NullPointerException.class, () -> BrowserAppMembersInjector.create(seen::add, bus, bus).a(null));
        assertEquals(2, seen.size());
    }

    @Test
    public void settingsScreenShowsNightModeAndNamesItsAnimations() {
        ActivityController<ThemableSettingsActivity> c = Robolectric.buildActivity(ThemableSettingsActivity.class).setup();
        ThemableSettingsActivity s = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("night_mode", ((Preference) s.getListView().getAdapter().getItem(0)).getKey());
        ShadowActivity sa = shadowOf(s);
        // Resuming records the opening transition; finishing and then pausing records the closing
        // pair.
        c.pause().resume();
        assertEquals(R.anim.slide_in_from_right, sa.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out_scale, sa.getPendingTransitionExitAnimationResourceId());
        s.finish();
        c.pause();
        assertEquals(R.anim.fade_in_scale, sa.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_to_right, sa.getPendingTransitionExitAnimationResourceId());
    }
}
