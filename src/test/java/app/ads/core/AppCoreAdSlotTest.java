/*
 * Robolectric tests for AdSlot and AdRequest. Recorder logs each AdSlot callback by name, so the
 * slot test can check the exact sequence from load to close. The config test feeds AdRequest.load
 * valid and invalid JSON and checks the ad id it reads.
 */
package app.ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppCoreAdSlotTest {

    /**
     * Records every slot callback by name, including the attach state.
     */
    static class Recorder implements AdSlot.PlaceholderStub {
        final List<String> calls = new ArrayList<>();

        public void onLoaded() { calls.add("loaded"); }
        public void onReady(AppContext2 displayClient) { calls.add("ready"); }
        public void onFailure(AppContext2 errorClient) { calls.add("failure"); }
        public void onDismiss() { calls.add("dismiss"); }
        public void onClose() { calls.add("close"); }
        public void onShow() { calls.add("show"); }
        public void onReward() { calls.add("reward"); }
        public void onAttachState(boolean state) { calls.add("attached " + state); }
    }

    @Test
    public void slotBindsItsAdOnceAndReturnsToThePoolOnClose() {
        AdSlot slot = new AdSlot();
        slot.client = "client-1";
        Recorder recorder = new Recorder();
        slot.listener = recorder;
        AdInfo ad = new AdInfo();

        // The first loadAd records "loaded" and "attached true"; the second, with another AdInfo,
        // adds nothing because the slot already holds an ad.
        slot.loadAd(ad);
        slot.loadAd(new AdInfo());
        slot.show();
        // After close the slot has no placement and is in GameManager's released list.
        slot.close();

        assertEquals(List.of("loaded", "attached true", "show", "close"), recorder.calls);
        assertNull(slot.getPlacement());
        assertTrue(GameManager.getInstance().getReleased().contains(slot));
    }

    @Test
    public void configNeedsItsRequiredKey() throws Exception {
        AdRequest request = new AdRequest();
        // JSON without the required key is rejected, and the ad id stays empty.
        assertFalse(request.load("{\"other\":\"1\"}"));
        assertEquals("", request.getAdId());

        // The key names come from the string helpers: one is the required key, the other holds the
        // id "ad-7" that getAdId returns.
        String config = new JSONObject()
                .put(Base64DecryptUtils.decrypt(new byte[]{}, 197), "yes")
                .put(HexDecryptUtils.decrypt(new byte[]{}, 60), "ad-7").toString();
        assertTrue(request.load(config));
        assertEquals("ad-7", request.getAdId());
        // Text that isn't JSON is rejected.
        assertFalse(request.load("not json"));
    }
}
