/*
 * Immutable order record: the constructor sets all five values once and the getters only read them
 * back. Nothing is validated, so a null id or title, or a negative count or price, is kept exactly
 * as passed in.
 */
package app.core.pay.model;

public class LockedOrder {
    private final String orderId;
    private final String title;
    private final int count;
    private final double ratio;
    private final int price;

    public LockedOrder(String orderId, String title, int count, double ratio, int price) {
        this.orderId = orderId;
        this.title = title;
        this.count = count;
        this.ratio = ratio;
        this.price = price;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public double getRatio() {
        return ratio;
    }

    public int getPrice() {
        return price;
    }
}
