/*
 * Plain mutable holder pairing a name with a long running total, with getters and setters.
 */
package app.sdk.bridge;

public class NamedCounter {
    public String name;
    public long total;

    public String getName() {
        return name;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setName(String name) {
        this.name = name;
    }
}
