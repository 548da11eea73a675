package sdk.base.impl.common.data.ad;

/**
 * A stored ad: its id and its priority in the stored list.
 */
public class AdLoader {
    private long id;
    private int priority;

    public AdLoader(long id, int priority) {
        this.id = id;
        this.priority = priority;
    }

    public long getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }
}
