/*
 * Converts dp to whole pixels by the display density, rounded to the nearest pixel: 10 dp at
 * density 2.75 gives 27.5, which becomes 28.
 */
package misadex.core.sdk.internal.impl.util.display;

import android.content.Context;

public class DisplayUtils {
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
