/*
 * Turns a requested ad size into a concrete width and height in dp, bounded by the screen size.
 * Invalid values are only logged, and a (width, height) Pair is still returned.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.util.GDTLogger;

public class AdSizeUtil {
    public static Pair<Integer, Integer> calculateAdSize(ADSize adSize, Context context) {
        // Non-positive values other than the special constants are warned about but not rejected,
        // so the calculation below still runs.
        if (adSize.getWidth() <= 0 && adSize.getWidth() != ADSize.FULL_WIDTH) {
            GDTLogger.w(HexDecryptUtils.decrypt(new byte[]{}, 238), null);
        }
        if (adSize.getHeight() <= 0 && adSize.getHeight() != ADSize.AUTO_HEIGHT) {
            GDTLogger.w(Base64DecryptUtils.decrypt(new byte[]{}, 132), null);
        }
        int screenWidthP = ScreenUtil.getScreenWidth(context);
        int screenHeightP = ScreenUtil.getScreenHeight(context);
        int screenWidth = ScreenUtil.toDp(context, screenWidthP);
        int screenHeight = ScreenUtil.toDp(context , screenHeightP);

        // Any width of zero or less falls back to the full screen width, and a negative height
        // becomes 0. On a 360 dp wide screen, width -1 gives 360 and width 400 is cut to 360.
        int adWidth = (adSize.getWidth() <= 0 ? screenWidth : adSize.getWidth());
        int adHeight = Math.max(adSize.getHeight(), 0);

        if (adWidth > screenWidth) {
            adWidth = screenWidth;
        }

        if (adHeight > screenHeight) {
            adHeight = screenHeight;
        }

        return new Pair<Integer, Integer>(adWidth, adHeight);
    }
}
