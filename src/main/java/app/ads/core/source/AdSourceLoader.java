package app.ads.core.source;

import android.util.Log;

/**
 * Readies the ad sources once a platform has taken its source config.
 */
public class AdSourceLoader {
    private static boolean prepared;

    public static synchronized void prepare() {
        if (!prepared) {
            prepared = true;
            Log.d("AdSourceLoader", "ad sources ready");
        }
    }
}
