/*
 * Converts dp to pixels using display density, rounding to nearest through +0.5 before the int
 * cast.
 */
package ads.sdk.core.common.display;

import android.content.Context;

public class Dp {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
