/*
 * Converts dp to pixels by screen density, rounded; for example, 10 dp at density 2.75 gives 28.
 */
package lib.ads.kit.engine.modules.utils.dimen;

import android.content.Context;

public class DimenUtils {
    public static int dp(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
