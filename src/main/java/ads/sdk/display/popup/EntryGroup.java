package ads.sdk.display.popup;

/**
 * One popup ad entry: its content.
 */
public class EntryGroup {

    public final AdClient client;

    public EntryGroup(AdClient client) {
        this.client = client;
    }
}
