/*
 * Bitmap decode options and dp-to-pixel conversion for ad templates.
 */
package adsdk.core.core.core.core.util.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class EventReporter {

    /** Decode options for ad icons. */
    public static BitmapFactory.Options decodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return options;
    }

    public static int dpToPx(Context context, int dp) {
        // The +0.5 rounds to the nearest pixel; for example, 5 dp at density 1.5 gives 7.5 + 0.5 =
        // 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
