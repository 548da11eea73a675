/*
 * Tests link routing and app launching. A link with the "h183_0" prefix opens the in-app
 * WebViewActivity, and other links go to the package whose browsable filter matches the host.
 * launchApp starts an installed app's launcher activity, and exception logging masks IP addresses.
 */
package app.intent.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;

import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import app.launcher.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class AppRestIntentRouterTest {

    @Test
    public void webPrefixOpensInAppPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The int argument reaches the page as the "h6_0" extra, and the link itself as "b203_0".
        assertTrue(IntentRouter.openUrl("h183_0/page", true, 3));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("h183_0/page", started.getStringExtra("b203_0"));
        assertEquals(3, started.getIntExtra("h6_0", 0));
    }

    @Test
    public void otherLinkGoesToHandlerOfItsHost() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        addHandler(pm, new ComponentName("com.a.browser", "com.a.browser.Main"), "a.example.com");
        // Registering two handlers for different hosts shows that the route is chosen by host, not
        // by the first match.
        addHandler(pm, new ComponentName("com.b.browser", "com.b.browser.Main"), "b.example.com");

        assertTrue(IntentRouter.openUrl("https://b.example.com/x?y=1", false, 0));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.b.browser", started.getPackage());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        // Only the package is set and the component is left null, so the system resolves the
        // activity within that package.
        assertEquals(null, started.getComponent());
    }

    @Test
    public void launchAppNeedsAnInstalledLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        // A package that is not installed gives false. The app's own package resolves to the
        // launcher activity declared for it.
        assertFalse(AppLauncher.launchApp(app, "com.not.installed"));
        assertTrue(AppLauncher.launchApp(app, app.getPackageName()));
        assertEquals("com.cdqxkm.LaunchActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Registers an activity that handles VIEW intents for https links to one host, with the
     * browsable and default categories that the routed intent has to match.
     */
    private static void addHandler(ShadowPackageManager pm, ComponentName name, String host) {
        pm.addActivityIfNotPresent(name);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataAuthority(host, null);
        pm.addIntentFilterForActivity(name, filter);
    }

    @Test
    public void loggedExceptionHasItsIpAddressesMasked() {
        AppLog.logException("net", "failed", new IllegalStateException("no answer from 10.1.2.3"));
        String line = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Keeps the last log message containing the text. If nothing matching was logged, line
            // stays null and the test fails with an exception.
            line = item.msg.contains("no answer from ") ? item.msg : line;
        }
        assertFalse(line.contains("10.1.2.3"));
    }
}
