/*
 * Robolectric tests cover three helpers. The ad store merges saved ads by id and orders them by
 * priority. The request signature builder must not depend on parameter order and keeps only the
 * last value of a repeated key. The last helper maps telephony network types to NetState values.
 */
package sdk.base.impl.common.data.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.telephony.TelephonyManager;

import com.miui.zeus.mimo.sdk.utils.network.NetState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sdk.core.base.common.lib.model.param.RequestParam;
import sdk.core.base.common.lib.util.tools.NetworkUtils;
import sdk.core.base.common.lib.util.tools.SignatureBuilder;

@RunWith(RobolectricTestRunner.class)
public class AppCoreSdkHelpersTest {

    private static List<AdLoader> ads(AdLoader... items) {
        List<AdLoader> list = new ArrayList<>();
        for (AdLoader item : items) {
            list.add(item);
        }
        return list;
    }

    @Test
    public void storedAdsMergeByIdAndSortByPriority() {
        AdStore.saveAds(ads(new AdLoader(1, 5), new AdLoader(2, 3)), true);
        // Saving id 1 again replaces its earlier entry (priority 5) rather than adding a third
        // one, so the store holds ids 1 and 2.
        AdStore.saveAds(ads(new AdLoader(1, 1)), true);

        List<AdLoader> stored = AdStore.loadList();
        assertEquals(2, stored.size());
        assertEquals(2, AdStore.getStoredCount());
        // The lowest priority value comes first: id 1 with priority 1 sorts ahead of id 2 with
        // priority 3.
        assertEquals(1, AdStore.getFirstAd().getId());
        assertEquals(1, AdStore.getFirstAd().getPriority());

        // Removal matches by id alone: priority 0 differs from the stored 1, yet id 1 goes and id
        // 2 becomes first.
        AdStore.removeAd(new AdLoader(1, 0));
        assertEquals(1, AdStore.getStoredCount());
        assertEquals(2, AdStore.getFirstAd().getId());

        AdStore.setTimestamp(42L);
        assertEquals(42L, AdStore.getTimestamp());
    }

    @Test
    public void emptyStoreHasNoFirstAd() {
        assertNull(AdStore.getFirstAd());
        assertEquals(0, AdStore.getStoredCount());
    }

    @Test
    public void signatureIgnoresOrderAndKeepsLastDuplicate() {
        List<RequestParam> ab = List.of(new RequestParam("a", "1"), new RequestParam("b", "2 3"));
        List<RequestParam> ba = List.of(new RequestParam("b", "2 3"), new RequestParam("a", "1"));
        assertEquals(SignatureBuilder.buildSignature("sdk", "sig", ab, "p"),
                SignatureBuilder.buildSignature("sdk", "sig", ba, "p"));

        // With key a given twice, the later value 9 is expected to win. The signature therefore
        // equals one built from a=9 alone and differs from one built from a=1.
        List<RequestParam> dup = List.of(new RequestParam("a", "1"), new RequestParam("a", "9"));
        assertEquals(SignatureBuilder.buildSignature("sdk", "sig", List.of(new RequestParam("a", "9")), "p"),
                SignatureBuilder.buildSignature("sdk", "sig", dup, "p"));
        assertNotEquals(SignatureBuilder.buildSignature("sdk", "sig", List.of(new RequestParam("a", "1")), "p"),
                SignatureBuilder.buildSignature("sdk", "sig", dup, "p"));
    }

    @Test
    public void newerMobileNetworksCountAsConnected() {
        // NR, the 5G type, is expected to map to MN4G so that it still counts as a mobile
        // connection, while UNKNOWN gives NONE.
        assertEquals(NetState.MN2G, NetworkUtils.toNetState(TelephonyManager.NETWORK_TYPE_GSM));
        assertEquals(NetState.MN3G, NetworkUtils.toNetState(TelephonyManager.NETWORK_TYPE_TD_SCDMA));
        assertEquals(NetState.MN4G, NetworkUtils.toNetState(TelephonyManager.NETWORK_TYPE_NR));
        assertEquals(NetState.NONE, NetworkUtils.toNetState(TelephonyManager.NETWORK_TYPE_UNKNOWN));
    }
}
