/*
 * Converts dp to rounded pixels by density, for example 16 dp at density 3 gives 48, and reports
 * the display width in pixels.
 */
package mimo.core.core.core.core.utils.core;

import android.content.Context;

public class TemplateViewUtil {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
