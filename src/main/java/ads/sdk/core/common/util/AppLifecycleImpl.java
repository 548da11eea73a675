package ads.sdk.core.common.util;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AppLifecycleImpl {

    /** a / b rounded to the given number of decimals. */
    public static double computeRatio(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** The app's string resource of that name, or "" when there is none. */
    public static String resolveName(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id > 0 ? context.getString(id) : "";
    }
}
