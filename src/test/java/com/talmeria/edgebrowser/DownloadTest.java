/*
 * Robolectric tests of download confirmation against a local HTTP server. The server returns the
 * request's query string as the Content-Type, answers 404 for /missing and names the file
 * server.pdf for paths under /report. Each test opens the confirmation dialog, taps a button and
 * waits for the resulting toast. It then checks the requests the shadow download manager recorded,
 * using before so that only new ones count. The Refusing shadow makes enqueue throw the exception
 * a test picks.
 */
package com.talmeria.edgebrowser;

import static android.content.DialogInterface.*;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.util.Pair;
import android.view.ViewGroup;
import android.webkit.*;

import com.sun.net.httpserver.HttpServer;
import com.talmeria.edgebrowser.activity.BrowserActivity;
import com.talmeria.edgebrowser.h.DownloadConfirmer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private HttpServer server;
    private String base;
    private Activity a;
    private ShadowDownloadManager dm;
    private int before;
    /**
     * Static so that the Refusing shadow, which Robolectric creates itself, can throw whatever the
     * test chose.
     */
    static RuntimeException refusal;

    @Implements(DownloadManager.class)
    public static class Refusing extends ShadowDownloadManager {
        @Implementation
        protected long enqueue(DownloadManager.Request r) {
            throw refusal;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            if (ex.getRequestURI().getPath().startsWith("/report"))
                ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"server.pdf\"");
            ex.getResponseHeaders().add("Content-Type", ex.getRequestURI().getQuery());
            // A length of -1 sends headers only, with no body.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/missing") ? 404 : 200, -1);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Registers the extensions that the tests expect to map back to MIME types.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("bin", "application/octet-stream");
        a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        dm = shadowOf(a.getSystemService(DownloadManager.class));
        before = dm.getRequestCount();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Taps a dialog button, then idles the main looper in 20 ms steps: at least five rounds, then
     * until a new toast appears, for at most 100 rounds, about 2 s, so results posted from other
     * threads get handled.
     */
    private void click(int button) throws Exception {
        int toasts = ShadowToast.shownToastCount();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        for (int i = 0; i < 100 && (i < 5 || ShadowToast.shownToastCount() == toasts); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Accepts a download for path, checks that exactly one request was added, and returns it;
     * incrementing before moves the baseline past it.
     */
    private DownloadManager.Request confirm(String path, String mime) throws Exception {
        new DownloadConfirmer(a, null).confirm(base + path, "UA", null, mime);
        click(BUTTON_POSITIVE);
        assertEquals(++before, dm.getRequestCount());
        return dm.getRequest(before - 1);
    }

    @Test
    public void launcherDownloadIsConfirmedAndEnqueued() throws Exception {
        String url = base + "/report?application/pdf";
        CookieManager.getInstance().setCookie(url, "s=1");
        // The web view is the first child of the first child of the content view.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        shadowOf(web).getDownloadListener().onDownloadStart(url, "UA", null, "application/pdf", 0);
        // The title comes from the URL and the type, report plus pdf, while the saved name below
        // comes from the server's Content-Disposition header.
        assertEquals("report.pdf", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        click(BUTTON_POSITIVE);
        assertEquals(++before, dm.getRequestCount());
        ShadowDownloadManager.ShadowRequest r = shadowOf(dm.getRequest(before - 1));
        assertEquals("application/pdf", r.getMimeType());
        assertTrue(r.getDestination().toString().endsWith("/server.pdf"));
        assertTrue(r.getRequestHeaders().contains(Pair.create("User-Agent", "UA")));
        assertTrue(r.getRequestHeaders().contains(Pair.create("Cookie", "s=1")));
        assertEquals(a.getString(R.string.download_pending) + " server.pdf", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void genericTypeIsReplacedFromTheExtension() throws Exception {
        // A generic octet-stream type is replaced by the one the .pdf extension maps to, while
        // text/html is kept.
        ShadowDownloadManager.ShadowRequest r = shadowOf(confirm("/a.pdf?application/octet-stream", "application/octet-stream"));
        assertEquals("application/pdf", r.getMimeType());
        assertTrue(r.getDestination().toString().endsWith("/a.pdf"));
        assertEquals("text/html", shadowOf(confirm("/c.pdf?text/html", "text/html")).getMimeType());
    }

    @Test
    public void cancelEnqueuesNothing() throws Exception {
        new DownloadConfirmer(a, null).confirm(base + "/report?application/pdf", "UA", null, "application/pdf");
        click(BUTTON_NEGATIVE);
        assertEquals(before, dm.getRequestCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unansweredRequestIsEnqueuedWithoutName() throws Exception {
        // A 404 reply leaves no file name, so the request has no destination and the toast ends
        // with an empty name.
        assertNull(shadowOf(confirm("/missing?application/pdf", "application/pdf")).getDestination());
        assertEquals(a.getString(R.string.download_pending) + " ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = Refusing.class)
    public void refusedRequestToastsWhy() throws Exception {
        for (RuntimeException e : new RuntimeException[]{new IllegalArgumentException(), new SecurityException()}) {
            refusal = e;
            new DownloadConfirmer(a, null).confirm(base + "/report?application/pdf", "UA", null, "application/pdf");
            click(BUTTON_POSITIVE);
            // A SecurityException maps to the location message, and the other refusal here maps to
            // the generic one.
            assertEquals(a.getString(e instanceof SecurityException ? R.string.problem_location_download
                    : R.string.cannot_download), ShadowToast.getTextOfLatestToast());
        }
    }
}
