/*
 * Order record backed by a map of string values: numbers are stored as decimal text and read back
 * through getInt. Only the map constructor can fill tradeId, price, index, rank, url, extra and
 * any other key without a setter, and toMap returns a copy of all entries. The order store in this
 * package reads extra keys through the package-private get and getInt.
 */
package app.core.pay.config;

import java.util.HashMap;

/**
 * One pay order record: its trade id (tag), order id, texts, amounts and status.
 */
public class AdRequest2 {
    private final HashMap<String, String> values = new HashMap<>();

    public AdRequest2() {
    }

    public AdRequest2(HashMap<String, String> map) {
        if (map != null) {
            // Copies the entries, so later changes to the caller's map don't reach this record; a
            // null map gives an empty record.
            values.putAll(map);
        }
    }

    public static HashMap<String, String> toMap(AdRequest2 request) {
        // A copy, so changing the returned map leaves this record as it was.
        return new HashMap<>(request.values);
    }

    String get(String key) {
        return values.get(key);
    }

    /**
     * Absent or non-numeric text reads as 0: "12" gives 12, while "abc" and a missing key give 0,
     * so a record without status reads as status 0.
     */
    int getInt(String key) {
        String value = values.get(key);
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setTitle(String title) {
        values.put("title", title);
    }

    public String getTitle() {
        return values.get("title");
    }

    public void setVendorValue(String orderId) {
        // Stored under orderId, the key getOrderId and the store's save both use.
        values.put("orderId", orderId);
    }

    public String getOrderId() {
        return values.get("orderId");
    }

    public String getTag() {
        // Reads tradeId, which only the map constructor can supply.
        return values.get("tradeId");
    }

    public void setStatus(int status) {
        values.put("status", String.valueOf(status));
    }

    public int getStatus() {
        return getInt("status");
    }

    public void setLevel(int level) {
        values.put("level", String.valueOf(level));
    }

    public void setCount(int count) {
        values.put("count", String.valueOf(count));
    }

    public int getCount() {
        return getInt("count");
    }

    public int getPriceValue() {
        return getInt("price");
    }

    public int getIndexValue() {
        return getInt("index");
    }

    public int getRankValue() {
        return getInt("rank");
    }

    public String getUrl() {
        return values.get("url");
    }

    public String getExtraInfo() {
        return values.get("extra");
    }
}
