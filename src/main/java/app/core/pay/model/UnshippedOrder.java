/*
 * Immutable order record with seven values, set once in the constructor and only read back through
 * getters. No value is checked or defaulted, so null strings and any int values pass through
 * unchanged, and callers must agree on what flags, rank and index mean.
 */
package app.core.pay.model;

public class UnshippedOrder {
    private final String orderId;
    private final String title;
    private final String subtitle;
    private final int flags;
    private final int rank;
    private final int index;
    private final String extras;

    public UnshippedOrder(String orderId, String title, String subtitle, int flags, int rank, int index, String extras) {
        this.orderId = orderId;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
        this.rank = rank;
        this.index = index;
        this.extras = extras;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getFlags() {
        return flags;
    }

    public int getRank() {
        return rank;
    }

    public int getIndex() {
        return index;
    }

    public String getExtras() {
        return extras;
    }
}
