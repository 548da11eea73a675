/*
 * Robolectric tests for several SDK helpers: the shared app context and its background handler,
 * two prompt styles (a dialog and a view added to the activity) driven by ActivatePopup.Builder
 * callbacks, the key-value store builder, the app downloader, and small stream and URL-query
 * helpers. The prompt tests record callback names in the events list and compare their order.
 * setUp clears static SDK state and initialises it on each test's Application, so every test
 * depends on that reset running first.
 */
package adsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import JsonUtils.lib.storage.kv.core.AdLoader;
import TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.util.Md5Utils;
import JsonUtils.lib.storage.kv.core.AppLifecycleImpl;
import JsonUtils.lib.storage.kv.core.wrap.AdLoaderWrapper;
import adsdk.base.common.library.module.activate.ActivateConfig;
import adsdk.base.common.library.module.activate.popup.ActivatePopup;
import adsdk.base.common.library.module.activate.popup.EntryGroup;
import adsdk.base.common.library.module.manager.ActivityTracker;
import adsdk.core.base.common.internal.util.AppContext;
import adsdk.core.base.common.internal.util.UuidUtils;
import adsdk.core.internal.module.service.download.AppContext2;
import adsdk.core.internal.module.service.download.AppDownloader;

@RunWith(RobolectricTestRunner.class)
public class AdsdkMiscTest {

    /**
     * Callback names in the order they fire; a copy-on-write list, so entries added on any thread
     * are visible when the test thread asserts.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        // each test has its own Application: start the SDK layer on it again
        AppContext.client = null;
        // Both statics are cleared before init, so no context or tracker from an earlier test's
        // Application survives into this one.
        ActivityTracker.tracker = null;
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns a Builder whose four callbacks append "open", "cancel", "show" and "dismiss" to
     * events, letting a test check exactly which callbacks ran and in what order.
     */
    private ActivatePopup.Builder builder() {
        return new ActivatePopup.Builder() {
            @Override
            public void onOpenClick(View view) {
                events.add("open");
            }

            @Override
            public void onCancelClick(View view) {
                events.add("cancel");
            }

            @Override
            public void onShow() {
                events.add("show");
            }

            @Override
            public void onDismiss() {
                events.add("dismiss");
            }
        };
    }

    @Test
    public void sdkContextIsSetFromAppStartAndRunsBackgroundWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setUp's init call is what makes getContext return this Application.
        assertSame(app, AppContext.getContext());
        assertNotNull(AppContext.getLoadTime());
        // The latch waits up to 5 seconds for the posted runnable, so a handler that never runs
        // fails the test instead of hanging it.
        CountDownLatch ran = new CountDownLatch(1);
        List<Thread> threads = new CopyOnWriteArrayList<>();
        AppContext.getBackgroundHandler().post(() -> {
            threads.add(Thread.currentThread());
            ran.countDown();
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // Comparing with the main looper's thread shows the background handler runs its work on a
        // different thread.
        assertFalse(threads.get(0) == Looper.getMainLooper().getThread());
        // The id must be exactly 32 lowercase hex characters, with no dashes or upper case.
        assertTrue(UuidUtils.getUuid().matches("[0-9a-f]{32}"));
    }

    @Test
    public void dialogPromptOverTheFrontActivityAnswersClicksAndGoesAwayAfterItsTime() {
        // setup() takes the Activity through create, start and resume, giving the dialog a front
        // activity to show over.
        Robolectric.buildActivity(Activity.class).setup();
        // The third argument works as the showing time in milliseconds: idling 3100 ms, just past
        // 3000, leaves the dialog closed.
        new EntryGroup().show(new ActivateConfig("Game", null, 3000), builder());
        // Idling runs the posted work that opens the dialog, which getLatestDialog then finds.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ActivatePopupStyleViewA view = (ActivatePopupStyleViewA) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        // Child 2 records "cancel" and child 1 records "open", as the expected list shows;
        // "dismiss" comes last, after both clicks.
        view.getChildAt(2).performClick();
        view.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("show", "cancel", "open", "dismiss"), events);
    }

    @Test
    public void floatingPromptIsAddedToTheActivityAndRemovedAfterItsTime() {
        // The prompt is added to this Activity's content view, which starts with no children.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        adsdk.base.common.library.module.activate.popup.AdLoader prompt = new adsdk.base.common.library.module.activate.popup.AdLoader();
        // The view is added straight away: the child count is 1 before any looper idling.
        prompt.show(new ActivateConfig("Game", null, 2000), builder());
        assertEquals(1, content.getChildCount());
        // 2100 ms passes the 2000 ms in the config, so the view has been removed by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(0, content.getChildCount());
        // This prompt has no buttons to click, so only the show and dismiss callbacks appear.
        assertEquals(Arrays.asList("show", "dismiss"), events);
    }

    @Test
    public void keyValueStoreBuilderPicksTheStoreAndWrapsIt() {
        Context app = RuntimeEnvironment.getApplication();
        // With a name and a context, the store writes to the SharedPreferences file of that name:
        // the int shows up in "kv_test".
        AdLoader system = new AppLifecycleImpl().setAdView("kv_test").setContext(app).build();
        system.putInt("n", 4);
        system.putString("s", "v");
        assertEquals(4, app.getSharedPreferences("kv_test", Context.MODE_PRIVATE).getInt("n", 0));
        assertEquals("v", system.getString("s", null));

        // With setAdInfo(true), a second store built under the same name "mem" reads the long, yet
        // no "mem" preferences file holds it.
        AdLoader primary = new AppLifecycleImpl().setAdInfo(true).setAdView("mem").build();
        primary.putLong("l", 9L);
        assertEquals(9L, new AppLifecycleImpl().setAdInfo(true).setAdView("mem").build().getLong("l", 0));
        assertFalse(app.getSharedPreferences("mem", Context.MODE_PRIVATE).contains("l"));

        // setDefaultValue(2) with a context makes the store write to a file named "local_" plus
        // the given name, and isLoadTime reports true after build.
        AppLifecycleImpl local = new AppLifecycleImpl().setDefaultValue(2).setAdView("kv_test").setContext(app);
        local.build().putBoolean("b", true);
        assertTrue(local.isLoadTime());
        assertTrue(app.getSharedPreferences("local_kv_test", Context.MODE_PRIVATE).getBoolean("b", false));

        // The same option without a context still builds, but isLoadTime stays false.
        AppLifecycleImpl noContext = new AppLifecycleImpl().setDefaultValue(2).setAdView("x");
        noContext.build();
        assertFalse(noContext.isLoadTime());

        // setTag(true) makes build return the store inside an AdLoaderWrapper.
        assertTrue(new AppLifecycleImpl().setTag(true).setAdView("kv_test").setContext(app).build() instanceof AdLoaderWrapper);
    }

    @Test
    public void appDownloadLaunchesAnInstalledAppReusesItsDownloaderAndReportsFailedDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        // The ad names the test app's own package, which the package manager knows as installed.
        BaseAdInfo installed = BaseAdInfo.parse(new org.json.JSONObject(java.util.Map.of("packageName", app.getPackageName())));
        // Loading an installed app opens it: opened is set and a launch intent for that package is
        // started.
        AppDownloader first = AppContext2.getInstance().load(app, installed, null);
        assertTrue(first.opened);
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName(), launched.getComponent().getPackageName());
        // A second load for the same ad info returns the same downloader instead of a new one.
        assertSame(first, AppContext2.getInstance().load(app, installed, null));

        final List<String> fails = new CopyOnWriteArrayList<>();
        AppDownloader missing = new AppDownloader(app);
        adsdk.core.internal.module.service.download.AdLoader listener = new adsdk.core.internal.module.service.download.AdLoader() {
            public void onAdShow(AppDownloader d) {
            }

            public void onAdClick() {
            }

            public void onAdFail(AppDownloader d, String errorCode) {
                fails.add(errorCode);
            }

            public void onAdComplete(AppDownloader d) {
            }

            public void onDownloadUpdate(AppDownloader d, int progress) {
            }

            public void onDownloadProgress(int num) {
            }

            public void onInstallProgress(AppDownloader d, int progress) {
            }

            public void onInstallStart() {
            }

            public void onInstallSuccess() {
            }
        };
        missing.setListener(listener);
        // An empty URL and a package that isn't installed give one "-100" failure, and opened
        // stays false.
        missing.open("", "com.example.none");
        assertEquals(Arrays.asList("-100"), fails);
        assertFalse(missing.opened);

        BaseAdInfo absent = BaseAdInfo.parse(new org.json.JSONObject(java.util.Map.of("packageName", "com.example.none")));
        // Loading the absent app without a listener and then with one adds just one more "-100",
        // so the list goes from one entry to two.
        AppContext2.getInstance().load(app, absent, null);
        AppContext2.getInstance().load(app, absent, listener);
        assertEquals(Arrays.asList("-100", "-100"), fails);
    }

    @Test
    public void appDownloadOpensAPackageDownloadedBefore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1/game.apk";
        // The expected file path joins the external files directory, a fixed piece from the string
        // helper, the MD5 of the URL and a second fixed piece.
        File file = new File(app.getExternalFilesDir(null).getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[]{}, 214)
                + Md5Utils.md5(url) + HexDecryptUtils.decrypt(new byte[]{}, 73));
        assertTrue(file.createNewFile());
        // Because the file exists, open starts an activity whose data is that file's URI, even
        // though the package is not installed.
        new AppDownloader(app).open(url, "com.example.none");
        assertEquals(Uri.fromFile(file), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void streamAndQueryHelpers() {
        byte[] data = {1, 2, 3};
        // readBytes returns everything the stream holds, here all three bytes in order.
        assertArrayEquals(data, core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.common.io.AdLoader.readBytes(new ByteArrayInputStream(data)));
        // True when any listed name is a query parameter ("b" in a=1&b=2); false when none is, as
        // the next line checks.
        assertTrue(core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.common.net.AppContext2.containsAnyQueryParam("http://h/p?a=1&b=2", Arrays.asList("x", "b")));
        assertFalse(core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.common.net.AppContext2.containsAnyQueryParam("http://h/p?a=1", Arrays.asList("x")));
        assertNull(core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.common.net.AppContext2.buildQuery(
                Arrays.asList(new core.PlaceholderStub.PlaceholderStub.PlaceholderStub.PlaceholderStub.model.bean.Compliance("a", "1"))));
    }
}
