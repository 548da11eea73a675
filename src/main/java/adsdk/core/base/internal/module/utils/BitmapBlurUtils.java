/*
 * Makes a blurred copy of a bitmap by scaling it down eightfold and back up; the source is left as
 * it was.
 */
package adsdk.core.base.internal.module.utils;

import android.graphics.Bitmap;

public class BitmapBlurUtils {

    /** A soft copy: scaled down to 1/8 and back up. */
    public static Bitmap blur(Bitmap source) {
        if (source == null) {
            return null;
        }
        // The floor of 1 keeps sizes positive for bitmaps under 8 pixels wide or high; for
        // example, 100x60 goes to 12x7 and back to 100x60.
        int w = Math.max(1, source.getWidth() / 8);
        int h = Math.max(1, source.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
