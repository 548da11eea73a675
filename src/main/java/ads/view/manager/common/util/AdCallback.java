package ads.view.manager.common.util;

/**
 * Today's count of shown ads and the daily limit.
 */
public class AdCallback {

    private final int count;
    private final int limit;

    public AdCallback(int count, int limit) {
        this.count = count;
        this.limit = limit;
    }

    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }
}
