/*
 * Robolectric tests fix the opener's contract: open(context, url, packageName) starts an activity
 * from a deep link when one is given, or else the named package's launcher. When neither is
 * available it returns false and starts nothing. Started intents are read back from the shadow
 * application.
 */
package renbezo.sdk.mimo.core.internal.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppCoreUrlOpenerTest {

    @Test
    public void deepLinkOpensWithoutComponentOrGrantFlags() {
        Application app = RuntimeEnvironment.getApplication();
        // The link names an explicit component and launch flags 0x3, the read and write URI grant
        // bits. The test expects both to be stripped, so the intent keeps only the demo scheme and
        // the item/7 path.
        String url = "intent://item/7#Intent;scheme=demo;component=com.other/.Steal;launchFlags=0x3;end";

        assertTrue(AppContext2.getOpener().open(app, url, null));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNull(started.getComponent());
        assertEquals("demo://item/7", started.getDataString());
        assertEquals(0, started.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        // NEW_TASK is needed because the start comes from an Application context rather than an
        // Activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void missingLinkFallsBackToTheInstalledAppsLauncher() {
        Application app = RuntimeEnvironment.getApplication();

        assertTrue(AppContext2.getOpener().open(app, null, app.getPackageName()));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.cdqxkm.LaunchActivity", started.getComponent().getClassName());
    }

    @Test
    public void nothingToOpenWithoutLinkOrInstalledApp() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(AppContext2.getOpener().open(app, null, "not.installed.app"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
