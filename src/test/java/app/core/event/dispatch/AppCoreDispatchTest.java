/*
 * Tests two things: the version-change check, which reports a change until the current version has
 * been stored, and the message handler, which passes each message to its listeners in reverse
 * order of registration.
 */
package app.core.event.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import app.core.event.dispatch.registry.version.PlaceholderStub;

@RunWith(RobolectricTestRunner.class)
public class AppCoreDispatchTest {

    @Test
    public void versionCheckReportsChangeOnlyUntilStored() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "2.1";
        // Resetting versionCode to -1 makes the first check see a change. After defaultValue
        // stores the version, the same check returns false.
        PlaceholderStub.versionCode = -1;
        assertTrue(PlaceholderStub.adView(context));
        PlaceholderStub.defaultValue(context);
        assertFalse(PlaceholderStub.adView(context));
    }

    @Test
    public void messagesReachListenersNewestFirst() {
        List<String> calls = new ArrayList<>();
        DownloadRequest request = DownloadRequest.getInstance();
        request.listeners.add(message -> calls.add("first " + message.what));
        request.listeners.add(message -> calls.add("second " + message.what));

        request.sendMessage(Message.obtain(request, 7));
        // sendMessage only queues the message; idling the main looper runs it before the
        // assertion.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("second 7", "first 7"), calls);
    }
}
