/*
 * Converts dp to pixels using the screen density, and lazily builds one shared
 * BitmapFactory.Options instance for bitmap decoding.
 */
package sdk.core.base.common.lib.util.tools;

import android.content.Context;
import android.graphics.BitmapFactory;

public class DisplayUtils {
    public static BitmapFactory.Options options;

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5, which Math.round turns into
        // 5.
        return Math.round((float) dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shared decode options: RGB_565, and half-size sampling on API 19 and below.
     */
    public static android.graphics.BitmapFactory.Options getOptions() {
        if (options == null) {
            options = new android.graphics.BitmapFactory.Options();
            options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
            if (android.os.Build.VERSION.SDK_INT <= 19) {
                options.inSampleSize = 2;
            }
        }

        return options;
    }
}
