package ads.view.ad.placement;

/**
 * A place in the screen where an ad is shown, by its key.
 */
public class AdSlot {

    public final String key;

    public AdSlot(String key) {
        this.key = key;
    }
}
