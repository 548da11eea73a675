/*
 * One shared holder of the current ad position, set directly through its public field and read
 * back by getAdPosition.
 */
package ads.internal.handle.FeeItem.handle.FeeItem;

/**
 * The ad position currently being shown.
 */
public class AdContext {

    private static final AdContext CONTEXT = new AdContext();

    public String adPosition = "";

    public static AdContext getContext() {
        return CONTEXT;
    }

    public String getAdPosition() {
        return adPosition;
    }
}
