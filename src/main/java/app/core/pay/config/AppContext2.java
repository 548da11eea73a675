/*
 * Process-wide store of order records keyed by order id, kept in insertion order, with every
 * method synchronized on the instance. save adds or replaces a record, getLoaderList lists each
 * status-0 record as an UnshippedOrder, and getFeeInfo turns one status-0 record into a
 * LockedOrder and removes it, so each order can be claimed once.
 */
package app.core.pay.config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.core.pay.model.LockedOrder;
import app.core.pay.model.UnshippedOrder;

/**
 * The orders the pay service saved, by order id. Paid orders (status 0) stay unshipped until consumed.
 */
public class AppContext2 {
    private static final AppContext2 instance = new AppContext2();

    private final LinkedHashMap<String, AdRequest2> orders = new LinkedHashMap<>();

    public static AppContext2 getInstance() {
        return instance;
    }

    public synchronized void save(AdRequest2 request) {
        if (request.getOrderId() != null) {
            // Records without an order id are dropped; saving an id again replaces the record but
            // keeps its first position.
            orders.put(request.getOrderId(), request);
        }
    }

    public synchronized AdRequest2 getCachedAdRequest(String orderId) {
        return orders.get(orderId);
    }

    public synchronized List<UnshippedOrder> getLoaderList() {
        List<UnshippedOrder> list = new ArrayList<>();
        for (AdRequest2 r : orders.values()) {
            // Records with no status also count, since getInt reads a missing value as 0.
            if (r.getStatus() == 0) {
                list.add(new UnshippedOrder(r.getOrderId(), r.getTitle(), r.get("subtitle"),
                        r.getInt("flags"), r.getRankValue(), r.getIndexValue(), r.getExtraInfo()));
            }
        }
        return list;
    }

    public synchronized LockedOrder getFeeInfo(String orderId) {
        AdRequest2 r = orders.get(orderId);
        if (r == null || r.getStatus() != 0) {
            return null;
        }
        // Removed before returning, so a second call for the same id gives null.
        orders.remove(orderId);
        return new LockedOrder(orderId, r.getTitle(), r.getCount(), r.getInt("ratio"), r.getPriceValue());
    }
}
