/*
 * Drives AppLifecycleImpl through a host activity's create, start, resume and focus callbacks and
 * checks what it passes on to other singletons. Its lifecycle must reach RESUMED, the query of the
 * deep-link intent must land in GameManager's deeplinkParams, and gaining focus must raise the ad
 * controller's show count by exactly one. A second test checks the enabled value that AppInfo
 * holds after construction.
 */
package app.sdk.bridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.cdqxkm.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.sdk.activity.common.AdManager;

@RunWith(RobolectricTestRunner.class)
public class AppRestHostBridgeTest {

    @Test
    public void hostLifecycleDrivesRegistryAndCollectsDeepLinkQuery() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The one-element array lets the anonymous LifecycleOwner point at the bridge before it
        // exists; getLifecycle reads bridge[0] only when called, after the assignment.
        final AppLifecycleImpl[] bridge = new AppLifecycleImpl[1];
        bridge[0] = new AppLifecycleImpl(new LifecycleOwner() {
            @Override
            public Lifecycle getLifecycle() {
                return bridge[0].getLifecycle();
            }
        });
        // The query "level=3&from=push" should split into two entries: level to "3" and from to
        // "push".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?level=3&from=push"));
        link.setComponent(new ComponentName(activity, LaunchActivity.class));
        activity.setIntent(link);
        bridge[0].onCreate(null, activity);
        bridge[0].onStart();
        bridge[0].onResume(activity);
        assertEquals(Lifecycle.State.RESUMED, bridge[0].getLifecycle().getCurrentState());

        HashMap<String, String> params = GameManager.getInstance().deeplinkParams;
        assertEquals("3", params.get("level"));
        assertEquals("push", params.get("from"));

        // Reading the count first makes the check relative, so shows already counted in the same
        // process don't affect it.
        int shows = AdManager.getAdController().shows;
        bridge[0].onFocusChanged(true);
        assertEquals(shows + 1, AdManager.getAdController().shows);
    }

    @Test
    public void itemEnabledFlagIsKeptAsGiven() {
        AppInfo item = new AppInfo("id", 1, "name", "token", "info", "kind", 10, 2, 0, "summary", true);
        assertEquals(1, item.enabled);
    }
}
