/*
 * Tests the relay that turns ad status broadcasts into listener callbacks. Intents are passed
 * straight to onReceive. Only intents whose ad id matches the relay's own reach the client, each
 * mapped by its type and status to one callback, and nothing is delivered after clearClient.
 */
package app.base;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.base.base.base.base.ad.AdLoader;
import app.base.base.base.base.ad.GameManager;

@RunWith(RobolectricTestRunner.class)
public class AppRestAdStatusRelayTest {

    static class Recorder implements AdLoader {
        /**
         * The list is synchronized because callbacks are checked by polling, so they may be added
         * from a thread other than the test thread.
         */
        final List<String> calls = java.util.Collections.synchronizedList(new ArrayList<>());

        public void onShow(Object view, Object info) { calls.add("show"); }
        public void onStatus(int code) { calls.add("status " + code); }
        public void onHide(Object info) { calls.add("hide"); }
        public void onClose() { calls.add("close"); }
        public void onLoadFailed(Object info, int code) { calls.add("loadFailed " + code); }
        public void onShowFailed(Object info, int code) { calls.add("showFailed " + code); }
        public void onInstallSuccess() { calls.add("installed"); }
        public void onInstallStart() { calls.add("installStart"); }
        public void onPrepare(Object info) { calls.add("prepare"); }
    }

    private static void send(GameManager relay, Recorder recorder, int expected, String adId, int type, int status, int code) throws Exception {
        Intent intent = new Intent("b22_0");
        intent.putExtra("b162_0", adId);
        intent.putExtra("h237_0", type);
        intent.putExtra("b85_0", status);
        intent.putExtra("b58_0", code);
        relay.onReceive(RuntimeEnvironment.getApplication(), intent);
        // Waits up to 100 × 20 ms = 2 s for the expected count. It then pauses one more 20 ms so
        // that a stray extra callback would still show up in the final check.
        for (int i = 0; i < 100 && recorder.calls.size() < expected; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(20);
    }

    @Test
    public void statusBroadcastsOfItsAdReachTheListener() throws Exception {
        GameManager relay = new GameManager("ad1");
        Recorder recorder = new Recorder();
        relay.setClient(recorder);
        send(relay, recorder, 1, "ad1", 2, 0, 0);
        // A different ad id is ignored, so the expected count stays at 1.
        send(relay, recorder, 1, "other", 1, 0, 0);
        send(relay, recorder, 2, "ad1", 3, 0, 0);
        send(relay, recorder, 3, "ad1", 4, 0, 0);
        // Type 5 splits on status: -2 gives loadFailed carrying the code 31, and -3 gives prepare.
        send(relay, recorder, 4, "ad1", 5, -2, 31);
        send(relay, recorder, 5, "ad1", 5, -3, 0);
        send(relay, recorder, 6, "ad1", -8, 0, 0);
        assertEquals("[show, installStart, installed, loadFailed 31, prepare, close]", recorder.calls.toString());

        relay.clearClient();
        // After clearClient the count never reaches 7, so send waits the full two seconds and the
        // count stays at 6.
        send(relay, recorder, 7, "ad1", 2, 0, 0);
        assertEquals(6, recorder.calls.size());
    }
}
