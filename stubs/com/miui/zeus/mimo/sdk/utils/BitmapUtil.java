// Stand-in for the ad SDK's bitmap helper: scales a bitmap to a square of the given size with rounded corners.
package com.miui.zeus.mimo.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public class BitmapUtil {

    public enum HalfType {
        ALL, TOP, BOTTOM
    }

    public static Bitmap a(Bitmap source, int size, HalfType type) {
        if (source == null || size <= 0) {
            return source;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(source, size, size, true);
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = size / 5f;
        new Canvas(out).drawRoundRect(new RectF(0, 0, size, size), radius, radius, paint);
        return out;
    }
}
