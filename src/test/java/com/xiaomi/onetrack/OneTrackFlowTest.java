package com.xiaomi.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.xiaomi.ad.common.onetrack.OneTrackManager;
import com.xiaomi.onetrack.config.UploadController;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.core.EventPayload;
import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.task.EventStore;
import com.xiaomi.onetrack.upload.EventQueryResult;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.ExtraInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OneTrackFlowTest {

    @Test
    public void initThenTrackRunsWithoutError() {
        OneTrackManager manager = OneTrackManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        assertNotNull(manager.oneTrack);
        assertNotNull(AppContext.getContext());
        Map<String, Object> props = new HashMap<>();
        props.put("slot", "splash");
        manager.trackEvent("ad_show", props);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(EventStore.getInstance());
    }

    @Test
    public void payloadCarriesAppIdAndModeFromConfiguration() throws Exception {
        Configuration conf = new Configuration.Builder().setAppId("app-1").setMode(OneTrack.Mode.SDK)
                .setChannel("ch").build();
        OneTrack.createInstance(RuntimeEnvironment.getApplication(), conf);
        JSONObject obj = EventPayload.buildPayload("evt", conf, null, new ExtraInfo(), true, false);
        assertEquals("app-1", obj.getString(EventPayload.PayloadKeys.KEY_APP_ID));
        assertEquals("sdk", obj.getString(EventPayload.PayloadKeys.KEY_MODE));
        assertEquals("ch", obj.getString(EventPayload.PayloadKeys.KEY_CHANNEL));
        assertFalse(obj.getBoolean(EventPayload.PayloadKeys.KEY_IS_AD));
    }

    @Test
    public void storeKeyAndDeleteOfNothingIsZero() {
        assertEquals(32, Base64Codec.getKeyBytes().length);
        assertEquals(0, EventStore.getInstance().deleteByIds(new ArrayList<Long>()));
        assertEquals("hello", new String(Base64Codec.decode(Base64Codec.encode("hello".getBytes()))));
    }

    @Test
    public void uploadGateFailsCleanlyWithoutKeyAndServer() {
        AppInfo.baseUrl = "http://127.0.0.1:1";
        // no transport key can be had from a closed local port: uploads stay gated
        assertFalse(UploadController.isDeviceIdValid());
        UploadController.setPaused(true);
        assertTrue(UploadController.isPaused());
        UploadController.setPaused(false);
        assertTrue(UploadController.getIntervalMillis(0) >= 0);
    }

    @Test
    public void queryResultFlagMeansMoreRowsWaiting() {
        assertTrue(new EventQueryResult(1, new ArrayList<>(), false).hasMore);
        assertFalse(new EventQueryResult(1, new ArrayList<>(), true).hasMore);
    }
}
