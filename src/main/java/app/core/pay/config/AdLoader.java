/*
 * Fee table for one pay type, mapping each item id to a PayInfo holding its price, order id and
 * title; entries are fixed once the table is built.
 */
package app.core.pay.config;

import android.util.SparseArray;

/**
 * A pay type's fee table: the price, order id and title of each item.
 */
public class AdLoader {
    private final SparseArray<PayInfo> items = new SparseArray<>();

    public AdLoader(PayInfo... payInfos) {
        for (PayInfo info : payInfos) {
            // A later entry with the same itemId replaces the earlier one: PayInfo(3, 600, ...)
            // then PayInfo(3, 800, ...) leaves price 800 for item 3.
            items.put(info.itemId, info);
        }
    }

    public PayInfo getPayInfo(int itemId) {
        // Null for an id not in the table.
        return items.get(itemId);
    }

    public static class PayInfo {
        private final int itemId;
        private final int price;
        private final String orderId;
        private final String title;

        public PayInfo(int itemId, int price, String orderId, String title) {
            this.itemId = itemId;
            this.price = price;
            this.orderId = orderId;
            this.title = title;
        }

        public int getPrice() {
            return price;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getTitle() {
            return title;
        }
    }
}
