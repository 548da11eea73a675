/*
 * Tests the download manager, which turns download status broadcasts into listener callbacks and a
 * per-id state map, and clears pending installs when a package broadcast arrives. Broadcasts go
 * through the application and the main looper is idled so that receivers run. Callbacks and state
 * updates can arrive later, so the test waits on the Recorder and polls the map.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.miui.zeus.landingpage.sdk.DownloadListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.download.core.DownloadManager2;

@RunWith(RobolectricTestRunner.class)
public class AppRestDownloadTest {

    static class Recorder implements DownloadListener {
        final List<String> calls = new ArrayList<>();

        synchronized void add(String call) {
            calls.add(call);
            notifyAll();
        }

        /**
         * Waits in 100 ms slices, woken early by add, until count calls have arrived or 5 s have
         * passed. It returns without failing on timeout and leaves any shortfall for the
         * assertions to catch.
         */
        synchronized void await(int count) throws InterruptedException {
            long end = System.currentTimeMillis() + 5000;
            while (calls.size() < count && System.currentTimeMillis() < end) {
                wait(100);
            }
        }

        public void onDownloadStarted(String id) { add("started " + id); }
        public void onDownloadFinished(String id) { add("finished " + id); }
        public void onInstallStart(String id) { add("installStart " + id); }
        public void onInstallSuccess(String id) { add("installed " + id); }
        public void onDownloadProgressUpdated(String id, int progress) { add("progress " + id + " " + progress); }
        public void onDownloadPaused(String id) { add("paused " + id); }
        public void onCancelDownload(String id) { add("cancelled " + id); }
        public void onDownloadFailed(String id, int error) { add("failed " + id + " " + error); }
        public void onInstallFailed(String id, int error) { add("installFailed " + id + " " + error); }
    }

    @Before
    public void setUp() {
        // Clearing the static instance makes each test build a fresh manager, with no listeners or
        // states left over from the previous test.
        DownloadManager2.instance = null;
    }

    private static void send(Context context, String id, int status, int progress, int error) {
        Intent intent = new Intent("b127_0");
        intent.putExtra("h182_0", id);
        intent.putExtra("b217_0", status);
        intent.putExtra("h251_0", progress);
        intent.putExtra("h50_0", error);
        context.sendBroadcast(intent);
        // Idling the main looper delivers the broadcast to the registered receivers before send
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void broadcastsReachListenersAndStateMap() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        DownloadManager2.getInstance().addListener(recorder);

        send(context, "a", 1, 0, 0);
        recorder.await(1);
        // The state entry can appear after the callback, so this polls for it for up to 50 × 20 ms
        // = 1 s.
        for (int i = 0; i < 50 && DownloadManager2.getInstance().downloadStates.get("a") == null; i++) {
            Thread.sleep(20);
        }
        // Status 5 with progress 40 reports paused and stores state 2 and progress 40. The error
        // -3 does not show in the callback.
        send(context, "a", 5, 40, -3);
        recorder.await(2);
        for (int i = 0; i < 50 && DownloadManager2.getInstance().downloadStates.get("a").state != 2; i++) {
            Thread.sleep(20);
        }
        assertEquals(2, DownloadManager2.getInstance().downloadStates.get("a").state);
        assertEquals(40, DownloadManager2.getInstance().downloadStates.get("a").progress);

        // Seeded so that the later checks can show that installing and then failing the download
        // leave no pending install for "a".
        DownloadManager2.pendingInstalls.put("a", "com.example.game");
        send(context, "a", 4, 100, 0);
        recorder.await(3);
        // Status -2 reports failed with error 7 and removes the id from the state map.
        send(context, "a", -2, 0, 7);
        recorder.await(4);
        for (int i = 0; i < 50 && DownloadManager2.getInstance().downloadStates.get("a") != null; i++) {
            Thread.sleep(20);
        }
        assertEquals("started a", recorder.calls.get(0));
        assertEquals("paused a", recorder.calls.get(1));
        assertEquals("installed a", recorder.calls.get(2));
        assertEquals("failed a 7", recorder.calls.get(3));
        assertFalse(DownloadManager2.pendingInstalls.containsKey("a"));
        assertNull(DownloadManager2.getInstance().downloadStates.get("a"));

        DownloadManager2.getInstance().removeListener(recorder);
        send(context, "b", 1, 0, 0);
        // With no callback to wait for, a fixed 200 ms pause gives any stray delivery time to
        // show.
        Thread.sleep(200);
        assertEquals(4, recorder.calls.size());
    }

    @Test
    public void packageBroadcastClearsPendingInstallOnWorkerThread() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Adding a listener first creates the manager again after setUp cleared it.
        DownloadManager2.getInstance().addListener(null);
        DownloadManager2.pendingInstalls.put("c", "com.example.other");
        context.sendBroadcast(new Intent("h197_0", Uri.parse("h28_0:com.example.other")));
        // The package broadcast is handled on customHandler's looper rather than the main one, so
        // that looper must be idled for the removal to run.
        shadowOf(app.intent.launch.AppContext.customHandler.getLooper()).idle();
        assertFalse(DownloadManager2.pendingInstalls.containsKey("c"));
        assertTrue(app.intent.launch.AppContext.customHandler.getLooper() != Looper.getMainLooper());
    }
}
