package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.last.PlaceholderStub;

import android.content.Context;

/** The three id strings reported as signals; empty until they are known. */
public class StringSource {
    public static String primary = "";
    public static String secondary = "";
    public static String tertiary = "";

    public static String getPrimary(Context context) {
        return primary;
    }

    public static String getSecondary(Context context) {
        return secondary;
    }

    public static String getTertiary(Context context) {
        return tertiary;
    }
}
