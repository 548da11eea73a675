/*
 * Robolectric tests that drive the event-tracking library through its public entry points and
 * check the results through return values, stored preferences and captured log lines. Queued work
 * runs on a task thread, so a test waits for it by posting a latch after its own events. Private
 * config members are reached through reflection. The advertising-identifier proxies are tested
 * against in-process Binder stubs that answer each transaction code with a fixed or echoed value.
 */
package com.xiaomi.onetrack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.onetrack.OneTrackManager;
import com.xiaomi.onetrack.config.CachedRecord;
import com.xiaomi.onetrack.config.CloudConfigManager;
import com.xiaomi.onetrack.config.ConfigManager;
import com.xiaomi.onetrack.config.UploadController;
import com.xiaomi.onetrack.core.EventPayload;
import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.task.EventStore;
import com.xiaomi.onetrack.task.TaskThread;
import com.xiaomi.onetrack.upload.EventQueryResult;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.ExtraInfo;
import com.xiaomi.onetrack.util.oaid.aidl.IIdentifier;
import com.xiaomi.onetrack.util.oaid.aidl.IOaidProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OneTrackFlowTest {

    /**
     * The event with a property map must not appear in the drop log, while the record whose body
     * is an empty JSON object must. Both paths are checked after the task thread has processed the
     * queue.
     */
    @Test
    public void trackedEventPassesTheStoreCheckAnEmptyOneIsDropped() throws Exception {
        OneTrackManager.getInstance().init(RuntimeEnvironment.getApplication());
        Map<String, Object> props = new HashMap<>();
        props.put("slot", "splash");
        OneTrackManager.getInstance().trackEvent("ad_show", props);
        EventStore.getInstance().enqueue(new EventRecord("bad", "pkg", "app", "{}"));
        CountDownLatch done = new CountDownLatch(1);
        // This relies on the task thread running posted work in order, so the latch only opens
        // after both enqueued events have been handled. The 10-second await turns a stalled thread
        // into a failed assertion rather than a hang.
        TaskThread.post(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The drop message prefix is produced at runtime by the decrypt helper, and a matching log
        // line is that prefix followed directly by the event name.
        String dropped = Base64DecryptUtils.decrypt(new byte[]{}, 223);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> (dropped + "bad").equals(l.msg)));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> (dropped + "ad_show").equals(l.msg)));
    }

    @Test
    public void payloadCarriesAppIdAndModeFromConfiguration() throws Exception {
        // The builder values must reach the payload unchanged, except the mode, which the
        // assertions expect in lower case ("sdk" for Mode.SDK).
        Configuration conf = new Configuration.Builder().setAppId("app-1").setMode(OneTrack.Mode.SDK)
                .setChannel("ch").build();
        OneTrack.createInstance(RuntimeEnvironment.getApplication(), conf);
        // The test only pins the flag read back under KEY_IS_AD, which must be false for these
        // arguments.
        JSONObject obj = EventPayload.buildPayload("evt", conf, null, new ExtraInfo(), true, false);
        assertEquals("app-1", obj.getString(EventPayload.PayloadKeys.KEY_APP_ID));
        assertEquals("sdk", obj.getString(EventPayload.PayloadKeys.KEY_MODE));
        assertEquals("ch", obj.getString(EventPayload.PayloadKeys.KEY_CHANNEL));
        assertFalse(obj.getBoolean(EventPayload.PayloadKeys.KEY_IS_AD));
    }

    @Test
    public void storeKeyAndDeleteOfNothingIsZero() {
        OneTrackManager.getInstance().init(RuntimeEnvironment.getApplication());
        byte[] key = Base64Codec.getKeyBytes();
        // The key must be 32 bytes long and the same on a second call, so it is kept between calls
        // rather than regenerated.
        assertEquals(32, key.length);
        assertArrayEquals(key, Base64Codec.getKeyBytes());
        // another install of the same package gets a key of its own
        RuntimeEnvironment.getApplication().getSharedPreferences("onetrack_prefs", 0).edit().clear().commit();
        assertFalse(Arrays.equals(key, Base64Codec.getKeyBytes()));
        // Deleting an empty id list must report zero rows removed.
        assertEquals(0, EventStore.getInstance().deleteByIds(new ArrayList<Long>()));
        assertEquals("hello", new String(Base64Codec.decode(Base64Codec.encode("hello".getBytes()))));
    }

    @Test
    public void uploadGateFailsCleanlyWithoutKeyAndServer() {
        // Port 1 on the loopback address refuses connections, so any network step behind the
        // upload gate fails at once.
        AppInfo.baseUrl = "http://127.0.0.1:1";
        // no transport key can be had from a closed local port: uploads stay gated
        assertFalse(UploadController.isDeviceIdValid());
        UploadController.setPaused(true);
        assertTrue(UploadController.isPaused());
        UploadController.setPaused(false);
        // Even for an input of 0, the interval must not come out negative.
        assertTrue(UploadController.getIntervalMillis(0) >= 0);
    }

    @Test
    public void queryResultFlagMeansMoreRowsWaiting() {
        // The third constructor argument works as the inverse of hasMore: false means more rows
        // are waiting, and true means none are.
        assertTrue(new EventQueryResult(1, new ArrayList<>(), false).hasMore);
        assertFalse(new EventQueryResult(1, new ArrayList<>(), true).hasMore);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void typeTwoConfigKeepsItsDataOverAStoredRecordWithoutExtra() throws Exception {
        // a record as saveDefaultConfigs stores it: no extra data
        CachedRecord stored = new CachedRecord();
        stored.key = "evt2";
        // The private entries map is filled directly, so the merge sees a stored record that has a
        // key but no extra data.
        Field entries = ConfigManager.class.getDeclaredField("entries");
        entries.setAccessible(true);
        ((Map<String, CachedRecord>) entries.get(ConfigManager.getInstance())).put("evt2", stored);
        // Both JSON keys come from the decrypt helper at runtime. The received config holds one
        // array with a single object.
        JSONObject received = new JSONObject().put(HexDecryptUtils.decrypt(new byte[]{}, 148), new JSONArray()
                .put(new JSONObject().put(Base64DecryptUtils.decrypt(new byte[]{}, 131), "a")));
        Method merge = CloudConfigManager.class.getDeclaredMethod("mergeConfigData", String.class, JSONObject.class);
        merge.setAccessible(true);
        // A null receiver is passed because mergeConfigData is static. The assertion requires the
        // merge to return an object that keeps the received one-element array.
        JSONObject merged = (JSONObject) merge.invoke(null, "evt2", received);
        assertNotNull(merged);
        assertEquals(1, merged.getJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 103)).length());
    }

    @Test
    public void oaidProviderAnswersTheLimitFlagNotTheId() {
        // Transaction 1 is expected to return the id string, and transaction 2 is expected to
        // return the limit flag as an int that reads back as a boolean.
        assertEquals("oaid-1", new IOaidProvider.Proxy2(oaidProvider(false)).getOaid());
        assertTrue(new IOaidProvider.Proxy2(oaidProvider(true)).isLimitEnabled());
        assertFalse(new IOaidProvider.Proxy2(oaidProvider(false)).isLimitEnabled());
    }

    @Test
    public void identifierProxySendsThePackageName() {
        IBinder identifier = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The stub checks the interface token for transaction 4 against one descriptor and
                // for every other code against another. If the proxy writes the wrong token, the
                // check throws.
                data.enforceInterface(HexDecryptUtils.decrypt(new byte[]{}, code == 4 ? 14 : 61));
                reply.writeNoException();
                // Replying with "code:argument" lets a single assertion confirm both the
                // transaction code the proxy used and the package name it wrote.
                reply.writeString(code + ":" + data.readString());
                return true;
            }
        };
        // getAaid is expected to use transaction 4 and getUdid transaction 5, as the echoed
        // prefixes show.
        assertEquals("4:com.example.a", new IIdentifier.Stub.Proxy2(identifier).getAaid("com.example.a"));
        assertEquals("5:com.example.u", new IIdentifier.Stub.Proxy2(identifier).getUdid("com.example.u"));
    }

    // provider service in the usual interface order: 1 = getOaid, 2 = isLimitEnabled
    private static IBinder oaidProvider(boolean limited) {
        // The stub ignores the request parcel and never checks an interface token. For any code
        // other than 1 or 2, it writes only the no-exception header.
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("oaid-1");
                } else if (code == 2) {
                    reply.writeInt(limited ? 1 : 0);
                }
                return true;
            }
        };
    }
}
