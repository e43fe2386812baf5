/*
 * Robolectric tests of feedback posting, in which a system property points the upload at a local
 * HTTP server. The server records the method, content type and body of one POST and releases a
 * latch. Each test either fills the feedback dialog and taps send, or passes an exception to the
 * crash handler, then decodes the form body into a map and checks its fields. The property's
 * earlier value is saved when the test object is built and restored afterwards.
 */
package com.talmeria.edgebrowser;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.talmeria.edgebrowser.activity.BrowserActivity;
import com.talmeria.edgebrowser.app.CrashHandler;
import com.talmeria.edgebrowser.dialog.FeedbackDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    static final String URL = "edgebrowser.feedback.url";
    HttpServer server;
    /**
     * The server's handler thread hands the request to the test thread through these two fields.
     */
    final AtomicReference<String> form = new AtomicReference<>();
    final CountDownLatch got = new CountDownLatch(1);
    final Application app = RuntimeEnvironment.getApplication();
    final String pointed = System.getProperty(URL);

    @Before
    public void up() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feedback.php", x -> {
            form.set(x.getRequestMethod() + " " + x.getRequestHeaders().getFirst("Content-Type") + "\n"
                    + new String(x.getRequestBody().readAllBytes(), UTF_8));
            x.sendResponseHeaders(200, -1);
            x.close();
            got.countDown();
        });
        server.start();
        System.setProperty(URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/feedback.php");
    }

    @After
    public void down() {
        if (pointed == null) System.clearProperty(URL);
        else System.setProperty(URL, pointed);
        server.stop(0);
    }

    Map<String, String> received() throws Exception {
        // Waits up to 400 rounds of 25 ms, about 10 s, idling the main looper each round so that
        // work posted there can run.
        for (int i = 0; i < 400 && !got.await(25, MILLISECONDS); i++) shadowOf(getMainLooper()).idle();
        // The first line holds the method and content type and the rest is the body; the limit of
        // 2 keeps any later newlines inside the body.
        String[] r = form.get().split("\n", 2);
        assertTrue(r[0], r[0].startsWith("POST application/x-www-form-urlencoded"));
        Map<String, String> m = new HashMap<>();
        for (String kv : r[1].split("&")) {
            // The limit of 2 keeps any '=' inside a value, and both parts are URL-decoded.
            String[] p = kv.split("=", 2);
            m.put(URLDecoder.decode(p[0], UTF_8), URLDecoder.decode(p[1], UTF_8));
        }
        return m;
    }

    FeedbackDialog open(String desc, String email) {
        BrowserActivity a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        FeedbackDialog d = new FeedbackDialog(a, true);
        d.show();
        ((EditText) d.findViewById(R.id.desc)).setText(desc);
        ((EditText) d.findViewById(R.id.email)).setText(email);
        d.findViewById(R.id.send_btn).performClick();
        shadowOf(getMainLooper()).idle();
        return d;
    }

    /**
     * The expected device field has the version code, brand and model, release name and SDK level,
     * one per line.
     */
    String device() {
        return "versionCode=1\n" + Build.BRAND + " " + Build.MODEL + "\nandroid name=" + Build.VERSION.RELEASE
                + "\nandroid code=" + Build.VERSION.SDK_INT + "\n";
    }

    @Test
    public void sentFeedbackArrivesWithItsFields() throws Exception {
        // The ampersand must be encoded, so it survives as part of the content rather than
        // splitting the form.
        FeedbackDialog d = open("It crashes & burns", "me@mail.example");
        assertEquals(app.getString(R.string.feedback_sent_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        Map<String, String> m = received();
        assertEquals("It crashes & burns", m.get("feedback_content"));
        assertEquals("me@mail.example", m.get("feedback_email"));
        assertEquals(device(), m.get("feedback_device"));
    }

    @Test
    public void emptyOrOfflineFeedbackSendsNothing() throws Exception {
        FeedbackDialog d = open("", "me@mail.example");
        assertEquals(app.getString(R.string.feedback_is_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        // With no active network the send is refused with a network message and the dialog stays
        // open.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        d = open("Hello", "");
        assertEquals(app.getString(R.string.network_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        // Half a second with no request shows that neither attempt posted anything.
        assertFalse(got.await(500, MILLISECONDS));
    }

    @Test
    public void crashIsReportedAndHandedOn() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> handed = new AtomicReference<>();
        // The recorder must be the default when init runs, since the test expects the crash to
        // reach it afterwards; finally restores the original handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed.set(e));
        IllegalStateException boom = new IllegalStateException("boom");
        try {
            CrashHandler.getInstance().init(app);
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), boom);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertSame(boom, handed.get());
        StringWriter trace = new StringWriter();
        boom.printStackTrace(new PrintWriter(trace));
        Map<String, String> m = received();
        assertEquals(trace.toString(), m.get("feedback_content"));
        // Crash reports use a fixed email value and put the full stack trace in the content.
        assertEquals("crash!!", m.get("feedback_email"));
        // The device field may carry more after the standard lines, so only its start is compared.
        assertTrue(m.get("feedback_device"), m.get("feedback_device").startsWith(device()));
    }
}
