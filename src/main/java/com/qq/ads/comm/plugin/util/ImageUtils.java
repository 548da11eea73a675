/*
 * Decodes Base64 image data into bitmaps, optionally scaled to an exact size, and looks up
 * drawables by resource name. Null or empty input gives null rather than an exception.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ImageUtils {
    public static Bitmap decodeBase64Bitmap(String base64) {
        Bitmap bmp = null;
        if (!TextUtils.isEmpty(base64)) {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            if (bytes != null && bytes.length > 0) {
                // decodeByteArray returns null for bytes that are not a decodable image, and that
                // null is passed back to the caller.
                bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        }
        return bmp;
    }

    public static Bitmap decodeScaledBitmap(String base64, int width, int height) {
        Bitmap src = decodeBase64Bitmap(base64);
        if (src != null && width > 0 && height > 0) {
            // Scaling is skipped when either target dimension is zero or less, or when the size
            // already matches.
            if (src.getWidth() != width || src.getHeight() != height) {
                Bitmap dst = Bitmap.createScaledBitmap(src, width, height, true);
                // createScaledBitmap can return the source itself, so the source is recycled only
                // when a new bitmap came back. This leaves exactly one live bitmap for the caller.
                if (dst != src) {
                    src.recycle();
                    src = dst;
                }
            }
        }

        return src;
    }

    public static Drawable getDrawableByName(Context context, String name) {
        if (context != null && !TextUtils.isEmpty(name)) {
            Resources res = context.getResources();
            if (res != null) {
                String type = Base64DecryptUtils.decrypt(new byte[]{}, 52);
                try {
                    // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws;
                    // the catch below turns that into a null result.
                    int id = res.getIdentifier(name, type, context.getPackageName());
                    return res.getDrawable(id);
                } catch (Exception e) {
                    ErrorLogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 138));
                }
            }
        }

        return null;
    }

}
