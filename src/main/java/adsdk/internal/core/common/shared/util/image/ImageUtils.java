/*
 * Builds new BitmapFactory options that decode to RGB_565, which stores two bytes per pixel
 * instead of four and drops alpha.
 */
package adsdk.internal.core.common.shared.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {
    public static BitmapFactory.Options getDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }
}
