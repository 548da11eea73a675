/*
 * Tests the pay manager singleton: an order request that is answered as unpaid, orders that stay
 * unshipped until they are consumed, and trade parameters that are kept until they are read.
 */
package app.core.pay.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppCorePayManagerTest {

    @Test
    public void orderIsAnsweredUnpaid() {
        List<String> answers = new ArrayList<>();
        AppLifecycleImpl pay = AppLifecycleImpl.getInstance();
        pay.setTradeIdListener(new AdInfo.TradeIdListener() {
            public void onFail() {
                answers.add("fail");
            }

            public void onSuccess(AdRequest2 adRequest) {
                answers.add("paid " + adRequest.getTag());
            }
        });

        // The listener is called before orderPay returns, since answers is checked straight
        // afterwards without any waiting.
        pay.orderPay(3, 600, 1, "gems");

        assertEquals(List.of("fail"), answers);
    }

    @Test
    public void verifiedOrderStaysUnshippedUntilConsumed() {
        AppLifecycleImpl pay = AppLifecycleImpl.getInstance();
        // A second argument of 0 leaves "o-1" unshipped, while 1 keeps "o-2" out of the list.
        pay.checkAccount("o-1", 0);
        pay.checkAccount("o-2", 1);

        String unshipped = pay.getUnshippedOrderList();
        assertTrue(unshipped.contains("o-1"));
        assertFalse(unshipped.contains("o-2"));

        assertTrue(pay.consumeOrderLocked("o-1").contains("o-1"));
        // Consuming works only once: the first call returns text containing the order id, and a
        // repeat returns an empty string.
        assertEquals("", pay.consumeOrderLocked("o-1"));
        assertFalse(pay.getUnshippedOrderList().contains("o-1"));
    }

    @Test
    public void tradeParametersAreKeptUntilTaken() {
        AppLifecycleImpl pay = AppLifecycleImpl.getInstance();
        HashMap<String, String> params = new HashMap<>();
        params.put("item", "3");
        pay.putPayMap("t-9", params);

        assertEquals("3", pay.getPayGiftParam("t-9", true).get("item"));
        // After the first read the entry is gone, so a second read returns null.
        assertNull(pay.getPayGiftParam("t-9", false));
    }
}
