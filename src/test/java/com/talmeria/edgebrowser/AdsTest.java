/*
 * Robolectric tests for the ad screens and views: the feel-lucky activity, SearchAdManager,
 * AudienceNetworkActivity, AdVideoView, the sizing layouts and the auto-fit text views. Results
 * are observed through ShadowLog messages under the FlurryAgent and AudienceNetwork tags, and
 * through events collected in ev. The main looper is advanced by idle, so posted loads and timers
 * run only when a test calls it. After each test, the @After method resets the test ad data; with
 * it unset, loads report "No fill".
 */
package com.talmeria.edgebrowser;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.os.Bundle;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.facebook.ads.*;
import com.facebook.ads.c_2;
import com.facebook.ads.internal.i.e.c.i;
import com.facebook.ads.internal.interstitial.*;
import com.facebook.ads.internal.l.j;
import com.squareup.otto.Subscribe;
import com.talmeria.edgebrowser.ads.*;
import com.talmeria.edgebrowser.app.BrowserApp;
import com.talmeria.edgebrowser.c.BusEvent;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.*;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * One entry per received event, in order: "bus" for a BusEvent, otherwise the event's simple
     * class name.
     */
    private final List<Object> ev = new ArrayList<>();

    @After
    public void noFill() {
        // The cast passes a null array to the varargs method, rather than an array holding one
        // null.
        k.setTestAd((String[]) null);
    }

    @Subscribe
    public void on(Object e) {
        // Registered on both the app bus and the video view's event bus. Taking Object lets one
        // handler see every posted type.
        ev.add(e instanceof BusEvent ? "bus" : e.getClass().getSimpleName());
    }

    private static List<String> log(String tag) {
        List<String> l = new ArrayList<>();
        for (ShadowLog.LogItem e : ShadowLog.getLogsForTag(tag)) l.add(e.msg);
        return l;
    }

    private static boolean logged(String prefix) {
        // Matched by prefix because the logged messages carry more text after the event name.
        for (String s : log("AudienceNetwork")) if (s.startsWith(prefix)) return true;
        return false;
    }

    private static void idle(long ms) {
        // Runs the main-looper tasks due within the given time; idle(0) runs only the ones due
        // now.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View root(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    @Test
    public void feelLuckyShowsTheAdAndLogsAClick() {
        // These four strings come back as the title, body, call-to-action and social-context texts
        // checked below.
        k.setTestAd("Title", "Body", "Install", "Friends");
        FeelLuckyActivity a = Robolectric.buildActivity(FeelLuckyActivity.class).setup().get();
        idle(0);
        ViewGroup ad = (ViewGroup) ((ViewGroup) a.findViewById(R.id.ad_container)).getChildAt(0);
        assertTrue(ad.getChildAt(0) instanceof b_2);
        assertEquals(7, ad.getChildCount());
        assertEquals("Title Body Install Friends", text(ad, R.id.native_ad_title) + " " + text(ad, R.id.native_ad_body)
                + " " + text(ad, R.id.native_ad_call_to_action) + " " + text(ad, R.id.native_ad_social_context));
        assertNotNull(((ImageView) ad.findViewById(R.id.native_ad_icon)).getDrawable());
        assertNotNull(((ImageView) ad.findViewById(R.id.native_ad_media)).getDrawable());
        // Media, icon, title and body must respond to clicks; the social-context text must not.
        for (int id : new int[]{R.id.native_ad_media, R.id.native_ad_icon, R.id.native_ad_title, R.id.native_ad_body})
            assertTrue(ad.findViewById(id).hasOnClickListeners());
        assertFalse(ad.findViewById(R.id.native_ad_social_context).hasOnClickListeners());
        ad.findViewById(R.id.native_ad_call_to_action).performClick();
        // The click event carries Calendar's day of week, 1 for Sunday to 7 for Saturday.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        assertTrue(log("FlurryAgent").contains("logEvent char_ad_cli {day=" + day + "}"));
        // Twenty seconds after a successful load, the wait timer must not turn the screen into
        // "load failed" or log a failure.
        idle(20000);
        assertNotEquals("load failed", text(root(a), R.id.loading));
        assertFalse(log("FlurryAgent").contains("logEvent char_ad_fail"));
    }

    @Test
    public void feelLuckyFailsOnNoFillAndOnTwentySecondsWithoutAnswer() throws Exception {
        FeelLuckyActivity a = Robolectric.buildActivity(FeelLuckyActivity.class).setup().get();
        idle(0);
        // With no ad data, the failure shows as soon as the looper runs, and the container stays
        // empty.
        assertEquals("load failed", text(root(a), R.id.loading));
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.ad_container)).getChildCount());
        idle(20000);
        // The later twenty-second mark must not add a second failure event.
        assertEquals(1, Collections.frequency(log("FlurryAgent"), "logEvent char_ad_fail"));

        k.setTestAd("Title", "Body", "Install", "Friends");
        // Only created, not set up. The listener swapped in through the private adView field drops
        // every answer, so only the timer can end the wait.
        FeelLuckyActivity b = Robolectric.buildActivity(FeelLuckyActivity.class).create().get();
        Field f = FeelLuckyActivity.class.getDeclaredField("adView");
        f.setAccessible(true);
        ((k) f.get(b)).a(new d() { // the stand-in's answer goes nowhere
            public void a(a_2 ad) {}
            public void a(c_2 error) {}
            public void a() {}
        });
        // The failure must appear between 19.9 and 20.1 seconds.
        idle(19900);
        assertNotEquals("load failed", text(root(b), R.id.loading));
        idle(200);
        assertEquals("load failed", text(root(b), R.id.loading));
    }

    @Test
    public void searchAdManagerLoadsHoldsAndReportsClicks() {
        SearchAdManager m = SearchAdManager.getInstance(ctx);
        // getInstance returns the same manager for the same context.
        assertSame(m, SearchAdManager.getInstance(ctx));
        assertFalse(m.isAdLoaded());
        idle(0);
        assertFalse(m.isAdLoaded());
        // The first load, run with no ad data, logs the no-fill error.
        assertTrue(log("FlurryAgent").contains("logEvent sea_ad_fail {err= No fill}"));

        k.setTestAd("Title", "Body", "Install", "Friends");
        assertNull(m.showAd());
        assertNull(m.showAd());
        // Each showAd call with nothing loaded returns null and logs one more request, so there
        // are two.
        assertEquals(2, Collections.frequency(log("FlurryAgent"), "logEvent sea_ad_req"));
        assertFalse(m.isAdLoaded());
        idle(0);
        assertTrue(m.isAdLoaded());
        k ad = m.showAd();
        assertEquals("Title", ad.h());
        // showAd hands over the loaded ad and leaves the manager empty again.
        assertFalse(m.isAdLoaded());

        com.a.a.b_2 bus = BrowserApp.getBus(ctx);
        bus.register(this);
        m.setBus(bus);
        View v = new View(ctx);
        ad.a(v, Collections.singletonList(v));
        v.performClick();
        // Clicking a view registered through ad.a posts exactly one BusEvent on the bus given to
        // setBus.
        assertEquals(List.of("bus"), ev);
    }

    @Test
    public void interstitialShowsTheAdFollowsLinksAndReportsTheClose() {
        // The bundle sent under the "dataModel" extra: markup, request id, client token and view
        // percent.
        Bundle m = new Bundle();
        m.putString("markup", "<b>ad</b>");
        m.putString("request_id", "r1");
        m.putString("client_token", "tok");
        m.putInt("view_percent", 50);
        ActivityController<AudienceNetworkActivity> c = Robolectric.buildActivity(AudienceNetworkActivity.class,
                new Intent(ctx, AudienceNetworkActivity.class).putExtra("dataModel", m)).setup();
        AudienceNetworkActivity a = c.get();
        WebView w = (WebView) ((ViewGroup) root(a)).getChildAt(0);
        assertEquals("<b>ad</b>", shadowOf(w).getLastLoadDataWithBaseURL().data);
        WebViewClient client = shadowOf(w).getWebViewClient();
        client.onPageFinished(w, null);
        assertTrue(logged("com.facebook.ads.interstitial.impression.logged"));
        client.shouldOverrideUrlLoading(w, "fbad://open_link?link=http://x.example/");
        assertTrue(logged("com.facebook.ads.interstitial.clicked"));
        assertEquals("http://x.example/", shadowOf(a).getNextStartedActivity().getDataString());
        c.pause().resume();
        // OPEN_LINK is logged on the resume that follows the link, with the request id.
        assertTrue(logged("event OPEN_LINK r1 "));
        c.pause().resume();
        // A second pause and resume does not log it again.
        assertEquals(1, log("AudienceNetwork").stream().filter(s -> s.startsWith("event OPEN_LINK")).count());

        Bundle saved = new Bundle();
        c.saveInstanceState(saved);
        // A new activity built only from the saved state, with no intent, reloads the same markup.
        Activity b = Robolectric.buildActivity(AudienceNetworkActivity.class).setup(saved).get();
        assertEquals("<b>ad</b>", shadowOf((WebView) ((ViewGroup) root(b)).getChildAt(0)).getLastLoadDataWithBaseURL().data);

        assertFalse(a.isFinishing());
        client.shouldOverrideUrlLoading(w, "fbad://close");
        assertTrue(a.isFinishing());
        c.destroy();
        // Destroying after the close logs XOUT with the request id, and a report keyed by the
        // client token.
        assertTrue(logged("event XOUT r1 "));
        assertTrue(logged("report tok {"));
    }

    @Test
    public void videoViewPostsPlayerStatesAndProgressUntilPlaybackStops() {
        AdVideoView v = new AdVideoView(ctx);
        v.getEventBus().register(this);
        v.setAutoPlayState(j.ON);
        v.setVideoUrl("http://v.example/a.mp4");
        idle(1000);
        v.pause();
        idle(1000);
        // Checked by simple class names, in order and with repeats. After clear, the second run's
        // events are compared alone.
        assertEquals(List.of("i", "g", "k", "k", "k", "k", "b_2"), ev);
        ev.clear();
        v.start();
        idle(500);
        v.a(i.e);
        idle(1000);
        v.a(i.h);
        v.start();
        idle(1000);
        assertEquals(List.of("g", "k", "k", "e", "d", "g"), ev);
    }

    private boolean autoPlays(j state, boolean autoPlay, boolean mobileData) {
        AdVideoView v = new AdVideoView(ctx);
        v.setAutoPlayState(state);
        v.setAutoPlay(autoPlay);
        v.setAllowMobileData(mobileData);
        v.setVideoUrl("http://v.example/a.mp4");
        // True when the player state right after setVideoUrl is i.d.
        return v.getPlayerState() == i.d;
    }

    @Test
    public void autoPlayFollowsTheStateOrElseTheDeprecatedFlags() {
        // ON plays whatever the flags say, and OFF never plays. UNKNOWN needs autoPlay and, on a
        // mobile network, mobile data to be allowed.
        assertTrue(autoPlays(j.ON, false, false));
        assertFalse(autoPlays(j.OFF, true, false));
        assertFalse(autoPlays(j.UNKNOWN, true, false)); // Robolectric's network is mobile
        assertTrue(autoPlays(j.UNKNOWN, true, true));
        assertFalse(autoPlays(j.UNKNOWN, false, false));
    }

    private static int width(View v, int w) {
        // Exact width and unspecified height, so only the width rule is measured.
        v.measure(makeMeasureSpec(w, EXACTLY), makeMeasureSpec(0, UNSPECIFIED));
        return v.getMeasuredWidth();
    }

    @Test
    public void layoutsClampTheWidthAndSquareTheImage() throws Exception {
        ConstrainedWidthLayout l = new ConstrainedWidthLayout(ctx);
        // setMaxWidth is private and is reached by reflection.
        Method max = ConstrainedWidthLayout.class.getDeclaredMethod("setMaxWidth", int.class);
        max.setAccessible(true);
        l.setMinWidth(100);
        max.invoke(l, 300);
        // With min 100 and max 300, offered widths of 500, 50 and 200 measure 300, 100 and 200.
        assertArrayEquals(new int[]{300, 100, 200}, new int[]{width(l, 500), width(l, 50), width(l, 200)});
        max.invoke(l, 0);
        // A max of 0 leaves the width uncapped.
        assertEquals(500, width(l, 500));

        SquareImageView s = new SquareImageView(ctx);
        s.measure(makeMeasureSpec(120, EXACTLY), makeMeasureSpec(500, AT_MOST));
        // The exact side wins: a width of 120 sets the height to 120, and a height of 80 sets the
        // width to 80. When both are exact, the height follows the width.
        assertEquals(120, s.getMeasuredHeight());
        s.measure(makeMeasureSpec(500, AT_MOST), makeMeasureSpec(80, EXACTLY));
        assertEquals(80, s.getMeasuredWidth());
        s.measure(makeMeasureSpec(100, EXACTLY), makeMeasureSpec(50, EXACTLY));
        assertEquals(100, s.getMeasuredHeight());
    }

    private static float fit(TextView v, int w, int h) {
        v.setLayoutParams(new ViewGroup.LayoutParams(w, h));
        v.measure(makeMeasureSpec(w, EXACTLY), makeMeasureSpec(h, EXACTLY));
        v.layout(0, 0, w, h);
        // The text size after laying out at w×h, converted from px to sp through scaledDensity.
        return v.getTextSize() / v.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void autoFitTextShrinksUntilItFitsAndStylerStyles() {
        String text = "A rather long line of text for a small view";
        MultiLineAutoFitTextView m = new MultiLineAutoFitTextView(ctx);
        m.setText(text);
        m.setTextSize(16);
        // The long text at 16sp shrinks to 10.5sp to fit 100×40 in at most two lines.
        assertEquals(10.5, fit(m, 100, 40), 0.01);
        assertTrue(m.getLineCount() <= 2 && m.getLayout().getHeight() <= 40);
        m.useLargeMinTextSize();
        // useLargeMinTextSize raises the floor to 14sp, and short text keeps 16sp.
        assertEquals(14, fit(m, 100, 40), 0.01);
        m.setText("Hi");
        assertEquals(16, fit(m, 100, 40), 0.01);
        MultiLineAutoFitTextView own = new MultiLineAutoFitTextView(ctx); // no setTextSize
        own.setText("Hi");
        float size = own.getTextSize();
        fit(own, 100, 40);
        // Without setTextSize, a layout leaves the default size untouched.
        assertEquals(size, own.getTextSize(), 0.01);

        SingleLineAutoFitTextView s = new SingleLineAutoFitTextView(ctx);
        s.setText(text);
        assertEquals(8.5, fit(s, 150, 30), 0.01);
        s.clampMinTextSize();
        // The single-line view fits at 8.5sp, or 9sp once clampMinTextSize is called, and keeps
        // its 150 width.
        assertEquals(9, fit(s, 150, 30), 0.01);
        assertEquals(150, s.getMeasuredWidth());

        TextView tv = new TextView(ctx);
        t style = new t(Typeface.SERIF, Color.RED, Color.BLUE);
        TextStyler.styleTitle(tv, style);
        // styleTitle gives 16sp bold in the first colour; styleSubtitle gives 10sp normal in the
        // second.
        assertEquals(16, fit(tv, 100, 40), 0.01);
        assertEquals(Color.RED, tv.getCurrentTextColor());
        assertEquals(Typeface.BOLD, tv.getTypeface().getStyle());
        TextStyler.styleSubtitle(tv, style);
        assertEquals(10, fit(tv, 100, 40), 0.01);
        assertEquals(Color.BLUE, tv.getCurrentTextColor());
        assertEquals(Typeface.NORMAL, tv.getTypeface().getStyle());
    }
}
