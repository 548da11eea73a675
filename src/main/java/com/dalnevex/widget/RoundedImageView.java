/*
 * Draws the view's drawable as a rounded rectangle instead of the normal image drawing. Every
 * constructor chains to the three-argument one, which turns on anti-aliasing and sets radius from
 * a styled dimension attribute (0 when unset), replacing the field's initial 10. On each onDraw,
 * toBitmap turns the drawable into a bitmap. That bitmap is wrapped in a clamped BitmapShader,
 * scaled to cover the view, and painted through the shared paint and matrix.
 */
package com.dalnevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.yh.scdr.mi.R;

/**
 * 用Paint给ImageView并且实现圆角四边形
 */
public class RoundedImageView extends AppCompatImageView {
    private int radius = 10;

    private BitmapShader shader;
    private Matrix matrix = new Matrix();
    private Paint paint = new Paint();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    /**
     * Takes effect at the next onDraw, where a negative value is raised to 0.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setAntiAlias(true);

        // 4.3以下关闭硬件加速
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Only one attribute is requested, so it sits at index 0 of the returned array.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{R.attr.x18});
        radius = array.getDimensionPixelOffset(0, 0);
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly. Any other drawable is rendered into a
     * new ARGB_8888 bitmap at its intrinsic size, and the view's width or height is used for any
     * dimension that is not positive.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable
                .getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable
                .getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a drawable the method returns and nothing of the image is painted.
        if (getDrawable() == null) {
            return;
        }
        if (radius < 0) {
            radius = 0;
        }
        // 构造着色器
        Bitmap bitmap = toBitmap(getDrawable());
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0F;
        // The larger of the two ratios makes the bitmap cover the whole view. Its top-left corner
        // stays at the view's origin, so any overflow is cut on the right or bottom. A 200x100
        // bitmap in a 100x100 view gives max(0.5, 1.0) = 1.0, so its right half is not shown; a
        // 50x50 bitmap in a 100x200 view gives max(2, 4) = 4.
        if (bitmap.getWidth() != getWidth() || bitmap.getHeight() != getHeight())
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight()
                    * 1.0f / bitmap.getHeight());

        // shader的变换矩阵，我们这里主要用于放大或者缩小
        matrix.setScale(scale, scale);
        // 设置变换矩阵
        shader.setLocalMatrix(matrix);
        // 设置shader
        paint.setShader(shader);

        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

    }
}
