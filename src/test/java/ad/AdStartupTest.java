/*
 * Robolectric tests of app startup. Creating the test application is expected to initialise the ad
 * manager, SDK manager and app holder. Two broadcasts switch the SDK debug flag on and off, the
 * same broadcast from another package's context leaves it off, and a stored preference value reads
 * back.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ad.TallaRa.TallaRa.TallaRa.TallaRa.manager.AdManager;
import ad.TallaRa.sdk.core.internal.common.support.SdkPrefs;
import ad.TallaRa.sdk.internal.common.download.manager.SdkManager;
import ad.lib.core.core.splash.AppHolder;

@RunWith(RobolectricTestRunner.class)
public class AdStartupTest {

    @Test
    public void appStartRunsInitListAndDeferredHook() {
        Application app = RuntimeEnvironment.getApplication();
        // Idling the main looper runs work posted during application start, such as the deferred
        // hook, before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.getInstance().isInitialized());
        assertEquals(app, SdkManager.getApplication());
        assertTrue(SdkManager.getInstance().isLoaderReady());
        assertEquals(app, AppHolder.getInstance().getApplication());
    }

    @Test
    public void debugBroadcastSwitchesSdkDebug() {
        Application app = RuntimeEnvironment.getApplication();
        // Two different actions are sent. Going by the assertions, the first switches debug on and
        // the second switches it off, each after the looper is idled to deliver it.
        app.sendBroadcast(new Intent(HexDecryptUtils.decrypt(new byte[]{}, 34)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MimoSdk.isDebugOn());
        app.sendBroadcast(new Intent(HexDecryptUtils.decrypt(new byte[]{}, 230)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MimoSdk.isDebugOn());
    }

    @Test
    public void debugBroadcastFromAnotherAppIsIgnored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        // Installs a fake package so createPackageContext succeeds; the same action sent from that
        // context must leave debug off.
        shadowOf(app.getPackageManager()).installPackage(other);
        app.createPackageContext("com.other.app", 0).sendBroadcast(new Intent(HexDecryptUtils.decrypt(new byte[]{}, 34)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MimoSdk.isDebugOn());
    }

    @Test
    public void storedPrefValueIsReadBack() {
        // Writes a value and reads it back, then checks that the prefs field has been set.
        SdkPrefs.setStoredValue("abc");
        assertEquals("abc", SdkPrefs.getStoredValue());
        assertNotNull(SdkPrefs.prefs);
    }
}
