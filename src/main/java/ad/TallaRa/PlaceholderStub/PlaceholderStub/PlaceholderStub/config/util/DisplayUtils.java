/*
 * Converts dp to pixels with rounding; for example, 10 dp at density 2.75 gives 27.5, which rounds
 * to 28.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.config.util;

import android.content.Context;

public class DisplayUtils {
    public static int toPixels(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
