package ads.internal.handle.FeeItem.prefs;

import java.util.HashMap;

/**
 * Sends an ad event of a position to the log.
 */
public class AdCallback {

    public static void report(String position, String event, HashMap data) {
        Logger2.log("AdCallback", position + " " + event + " " + data);
    }
}
