/*
 * Counts ad shows per calendar day in a private SharedPreferences file, storing the day as a
 * yyyyMMdd string beside the count. getInstance snapshots today's count and the stored limit (100
 * if unset) into an AdCallback; addShown writes today's date with the count plus one.
 */
package ads.view.manager.common.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Daily ad show counter kept in prefs; it starts again each day.
 */
public class PrefsCache {

    private static final String FILE = "feed_ads";
    private static final String KEY_DAY = "day";
    private static final String KEY_COUNT = "count";
    private static final String KEY_LIMIT = "limit";
    private static final int DEFAULT_LIMIT = 100;

    private final SharedPreferences prefs;

    private PrefsCache(Application app) {
        prefs = app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static AdCallback getInstance(Application app) {
        PrefsCache cache = new PrefsCache(app);
        return new AdCallback(cache.count(), cache.prefs.getInt(KEY_LIMIT, DEFAULT_LIMIT));
    }

    public static PrefsCache of(Application app) {
        return new PrefsCache(app);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private int count() {
        // A stored day other than today means the count is stale, so it reads as 0; e.g. count 7
        // stored for yesterday yields 0, and the next addShown stores 1.
        return today().equals(prefs.getString(KEY_DAY, "")) ? prefs.getInt(KEY_COUNT, 0) : 0;
    }

    public void addShown() {
        prefs.edit().putString(KEY_DAY, today()).putInt(KEY_COUNT, count() + 1).apply();
    }
}
