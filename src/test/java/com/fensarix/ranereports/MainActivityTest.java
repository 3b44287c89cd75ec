/*
 * Runs MainActivity's report screen and menu under Robolectric against a MockWebServer bound to
 * the port of Api.BASE_URL. Each network test queues its responses before creating the activity,
 * then polls with await until a view or toast changes. The cases cover a report list, malformed
 * JSON, an error status followed by an item missing keys, and the options menu.
 */
package com.fensarix.ranereports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.widget.TextView;

import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Runs MainActivity against MockWebServer at Api.BASE_URL. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own server and response queue.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        // Reusing the port from Api.BASE_URL lets the activity's fixed URL reach this server.
        server.start(HttpUrl.get(Api.BASE_URL).port());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Idles the main looper until done, ten seconds at most. */
    private static void await(Callable<Boolean> done) throws Exception {
        // 200 rounds of 50 ms give the ten-second cap; if done stays false the loop just ends and
        // the later assertions fail.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            // Runs tasks posted to the main looper so UI updates become visible to done.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsLastReport() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "[{\"total\":\"10\",\"actual\":\"7\",\"gap\":\"3\"},{\"total\":\"20\",\"actual\":\"15\",\"gap\":\"5\"}]"));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView gap = activity.findViewById(R.id.tv_gap);
        // The expected values come from the second array element, so the last report is the one
        // shown.
        await(() -> gap.length() > 0);
        assertEquals("20", ((TextView) activity.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("15", ((TextView) activity.findViewById(R.id.tv_actual)).getText().toString());
        assertEquals("5", gap.getText().toString());
        // Checks the method and path of the first recorded request.
        assertEquals("GET /bins/ew290 HTTP/1.1", server.takeRequest().getRequestLine());
    }

    @Test
    public void failureShowsToast() throws Exception {
        server.enqueue(new MockResponse().setBody("not json"));
        Robolectric.setupActivity(MainActivity.class);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JSON"));
    }

    @Test
    public void errorStatusAndMissingKeyDoNotCrash() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        // MockWebServer serves queued responses in order: the 404 goes to the first activity, the
        // body to the second.
        server.enqueue(new MockResponse().setBody("[{\"total\":\"1\"}]"));
        Robolectric.setupActivity(MainActivity.class);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("HTTP 404", ShadowToast.getTextOfLatestToast());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView total = activity.findViewById(R.id.tv_total);
        await(() -> total.length() > 0);
        // The item has only total, so gap is expected to stay empty.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_gap)).getText().toString());
    }

    @Test
    public void menuOpensEntryAndExits() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Menu menu = new MenuBuilder(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        activity.onOptionsItemSelected(menu.findItem(R.id.enter));
        assertEquals(EnterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(menu.findItem(R.id.exit));
        assertTrue(activity.isFinishing());
    }
}
