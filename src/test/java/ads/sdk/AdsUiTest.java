/*
 * Robolectric tests covering unrelated parts of the SDK UI and support code: SDK start-up, flat
 * XML parsing, ad entry attributes, splash dialogs and views, download notifications, a popup
 * template, daily counters, ad reporting and platform config loading. Many keys are produced by
 * the decrypt helpers from a number and are passed on as opaque strings to the code under test.
 * Several tests depend on shared statics such as PrefsStore and BaseAdInfo.adInfoMap, so their
 * results can depend on what ran before in the same JVM.
 */
package ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.yh.scdr.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import ads.core.sdk.internal.parser.AppContext2;
import ads.internal.FeeItem.handle.AdHandle;
import ads.internal.handle.FeeItem.prefs.PrefsStore;
import ads.sdk.core.splash.loader.AdLoader;
import ads.sdk.display.popup.AdClient;
import ads.sdk.display.popup.EntryGroup;
import ads.sdk.display.popup.template.AdManagerRegistry;
import app.ads.core.AdPlacement;

@RunWith(RobolectricTestRunner.class)
public class AdsUiTest {

    @Test
    public void adSdkIsStartedFromAppStartAndLaterCallersAreAnsweredAtOnce() {
        // Requesting the application first makes sure it has been created, so anything it starts
        // during creation has run before the SDK singleton is read.
        RuntimeEnvironment.getApplication();
        ads.splash.splash.AppContext2 sdk = ads.splash.splash.AppContext2.getInstance();
        assertTrue(sdk.isAdView());
        AtomicInteger calls = new AtomicInteger();
        // Because the SDK is already started, init answers the callback immediately and exactly
        // once instead of queueing it.
        sdk.init("id", calls::incrementAndGet);
        assertEquals(1, calls.get());
    }

    @Test
    public void flatXmlBecomesAMapAndBrokenXmlGivesNull() {
        // Each child element of the root becomes a map entry; the empty element c has no text, so
        // its lookup falls back to the default "x".
        AppContext2 xml = AppContext2.create("<cfg><a>1</a><b>two</b><c/></cfg>");
        assertEquals("1", xml.get("a", "x"));
        assertEquals("two", xml.get("b", "x"));
        assertEquals("x", xml.get("c", "x"));
        // Both unclosed XML and an empty string fail to parse, and create returns null instead of
        // throwing.
        assertNull(AppContext2.create("<cfg><a>"));
        assertNull(AppContext2.create(""));
    }

    @Test
    public void adEntryReadsItsAttributesAndKeepsTheLoadTime() {
        HashMap<String, String> attrs = new HashMap<>();
        // The attribute keys come from the decrypt helpers; the numeric values are given as
        // strings and read back as ints.
        attrs.put(HexDecryptUtils.decrypt(new byte[]{}, 0), "client");
        attrs.put(HexDecryptUtils.decrypt(new byte[]{}, 153), "3");
        attrs.put(HexDecryptUtils.decrypt(new byte[]{}, 118), "40");
        attrs.put(HexDecryptUtils.decrypt(new byte[]{}, 140), "5");
        ads.core.sdk.internal.model.PlaceholderStub.PlaceholderStub entry = new ads.core.sdk.internal.model.PlaceholderStub.PlaceholderStub(attrs);
        assertEquals("client", entry.getClient());
        assertEquals(3, entry.getAdListener());
        assertEquals(40, entry.getLoadTime());
        // The load time is mutable, and the setter replaces the value read from the attributes.
        entry.setLoadTime(90);
        assertEquals(90, entry.getLoadTime());
    }

    @Test
    public void splashTipsDialogAndTextModeViewAndNotchWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoader splash = AdLoader.getInstance();
        splash.showDialog(activity, "tip text");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView tip = dialog.findViewById(R.id.i12);
        assertEquals("tip text", tip.getText().toString());
        // Clicking the close control dismisses the tips dialog.
        dialog.findViewById(R.id.g5p).performClick();
        assertFalse(dialog.isShowing());

        // With the first flag set, the splash view is a bare ImageView rather than a layout.
        View textMode = splash.createAdView(activity, true, false);
        assertTrue(textMode instanceof ImageView);

        // With bitmaps enabled, the bottom layout's rzq container gets at least one child view.
        splash.setBitmapEnabled(true);
        View bottom = splash.createAdView(activity, false, true);
        assertNotNull(bottom.findViewById(R.id.rzq));
        assertTrue(((ViewGroup) bottom.findViewById(R.id.rzq)).getChildCount() > 0);

        // The notch mode switches the activity window to short-edges cutout mode.
        splash.setNotchMode(activity);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void eachDownloadNotificationShowsItsOwnProgress() {
        // The wrapper redirects one service name, taken from the decrypt helper, to
        // NOTIFICATION_SERVICE, so the code under test receives Robolectric's notification
        // manager.
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return super.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 197).equals(name) ? NOTIFICATION_SERVICE : name);
            }
        };
        ads.banner.util.model.host.notification.PlaceholderStub notes = new ads.banner.util.model.host.notification.PlaceholderStub(context);
        // The two notifications differ in title and in the final argument, and each URL is mapped
        // to its own id by toNotificationId.
        notes.showNotification("Custom", "a.apk", "http://127.0.0.1/a", 0, 2);
        notes.showNotification("Plain", "b.apk", "http://127.0.0.1/b", 0, 1);
        notes.updateProgress(40, "http://127.0.0.1/a");
        notes.updateProgress(60, "http://127.0.0.1/b");
        ShadowNotificationManager shown = shadowOf(context.getSystemService(NotificationManager.class));
        Notification custom = shown.getNotification(notes.toNotificationId("http://127.0.0.1/a"));
        Notification plain = shown.getNotification(notes.toNotificationId("http://127.0.0.1/b"));
        assertEquals("Custom", custom.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Plain", plain.extras.getString(Notification.EXTRA_TITLE));
        // The plain notification carries 60 from its own update, so updating URL a did not change
        // the notification for URL b.
        assertEquals(60, plain.extras.getInt(Notification.EXTRA_PROGRESS));
    }

    @Test
    public void adDialogWithoutItsLayoutIsStillMade() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only checks that the dialog can be constructed without throwing.
        assertNotNull(new ads.core.ui.dialog.GameManager(activity));
    }

    @Test
    public void popupTemplateFillsTextsShowsInPlacementShakesAndReleases() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdClient client = new AdClient();
        client.title = "Title";
        // An empty subtitle leads the template to hide the you view as INVISIBLE.
        client.subtitle = "";
        client.buttonText = "Go";
        AdManagerRegistry popup = new AdManagerRegistry(activity, new EntryGroup(client));
        assertEquals("Title", ((TextView) popup.findViewById(R.id.d90)).getText().toString());
        assertEquals("Go", ((TextView) popup.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.INVISIBLE, popup.findViewById(R.id.you).getVisibility());
        assertEquals(4, popup.templateType.size());

        final FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // A minimal placement that attaches the popup to the root and supplies the activity, which
        // is enough for onShow.
        popup.onShow(new AdPlacement() {
            @Override
            public void attachView(View view, String adKey) {
                root.addView(view);
            }

            @Override
            public Activity getActivity() {
                return activity;
            }
        }, "key");
        assertSame(root, popup.getParent());
        // Showing the popup starts its animator set.
        assertTrue(popup.animatorSet.isStarted());

        // Giving the template a bitmap adds or fills the h97 image view.
        popup.setImageViewParams(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        assertNotNull(popup.findViewById(R.id.h97));

        // The close control detaches the popup and clears its handle.
        popup.findViewById(R.id.hb5).performClick();
        assertNull(popup.getParent());
        assertNull(popup.handle);
    }

    @Test
    public void dailyCountersAreResetOnceADay() {
        // Opaque keys for a daily counter and for the stored date, both from the decrypt helpers.
        String first = Base64DecryptUtils.decrypt(new byte[]{}, 119);
        String date = HexDecryptUtils.decrypt(new byte[]{}, 117);
        PrefsStore.putInt(first, 7);
        // The first roll finds no stored date for the current day, so it resets the counter to 0.
        // The second roll on the same day keeps 5, and setting the date to "old" makes the third
        // roll reset it again.
        ads.internal.FeeItem.context.PlaceholderStub.PlaceholderStub.rollDay();
        assertEquals(0, PrefsStore.getInt(first, -1));
        PrefsStore.putInt(first, 5);
        ads.internal.FeeItem.context.PlaceholderStub.PlaceholderStub.rollDay();
        assertEquals(5, PrefsStore.getInt(first, -1));
        PrefsStore.putString(date, "old");
        ads.internal.FeeItem.context.PlaceholderStub.PlaceholderStub.rollDay();
        assertEquals(0, PrefsStore.getInt(first, -1));
    }

    @Test
    public void adReportFillsTheSharedInfoMapAndImagelessAdFails() {
        AdHandle handle = new AdHandle();
        handle.adId = "ad-1";
        handle.adValue = 2.5;
        handle.adName = "name";
        // Reporting copies the handle's fields into the shared static adInfoMap as strings, with
        // 2.5 stored as "2.5".
        ads.internal.FeeItem.context.PlaceholderStub.PlaceholderStub.reportAd(handle);
        assertTrue(BaseAdInfo.adInfoMap.containsValue("ad-1"));
        assertTrue(BaseAdInfo.adInfoMap.containsValue("2.5"));
        assertTrue(BaseAdInfo.adInfoMap.containsValue("name"));

        // The handle has no image, so loading it fails and sets the errorCode the test expects.
        ads.internal.FeeItem.loader.AppContext2.loadAd(handle);
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 247), handle.errorCode);
    }
    @Test
    public void platformConfigIsReadFromTheXmlFileAndFindsAnAdByPlatformAndName() throws Exception {
        // Builds config JSON with opaque keys: one platform "Plat" holding one ad "Banner" with id
        // "id-1" and the number 3, plus two arrays each holding one empty object.
        String json = new org.json.JSONObject()
                .put(HexDecryptUtils.decrypt(new byte[]{}, 82), new org.json.JSONArray().put(new org.json.JSONObject()
                        .put(HexDecryptUtils.decrypt(new byte[]{}, 155), "Plat")
                        .put(Base64DecryptUtils.decrypt(new byte[]{}, 222), new org.json.JSONArray().put(new org.json.JSONObject()
                                .put(Base64DecryptUtils.decrypt(new byte[]{}, 249), "Banner")
                                .put(Base64DecryptUtils.decrypt(new byte[]{}, 225), "id-1")
                                .put(Base64DecryptUtils.decrypt(new byte[]{}, 79), 3)))))
                .put(HexDecryptUtils.decrypt(new byte[]{}, 47), new org.json.JSONArray().put(new org.json.JSONObject()))
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 233), new org.json.JSONArray().put(new org.json.JSONObject()))
                .toString();
        String tag = Base64DecryptUtils.decrypt(new byte[]{}, 115);
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 94));
        // The JSON is stored as the text of one element inside a cfg root, written to the app's
        // files directory under a decrypted file name, which is where load reads it.
        java.nio.file.Files.write(file.toPath(), ("<cfg><" + tag + ">" + json + "</" + tag + "></cfg>").getBytes("UTF-8"));

        ads.sdk.core.core.config.PlaceholderStub config = ads.sdk.core.core.config.PlaceholderStub.load(RuntimeEnvironment.getApplication());
        assertEquals(json, config.getRawJson());
        // The lowercase names match "Plat" and "Banner", so the lookup ignores case.
        ads.sdk.core.core.config.PlaceholderStub.AdInfo ad = config.findAd("plat", "banner");
        assertEquals("id-1", ad.getDefaultValue());
        assertEquals(3, ad.getAdInfo());
        assertNull(config.findAd("plat", "other"));
        // Parsing "{}" yields null because none of the expected arrays are present.
        assertNull(ads.sdk.core.core.config.PlaceholderStub.parse("{}"));
    }
}
