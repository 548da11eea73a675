/*
 * Draws a looping Movie scaled down to fit the view and centred inside it. onMeasure picks one
 * uniform scale and the scaled size, onLayout turns that size into centring offsets, and onDraw
 * uses both on every frame. Drawing only happens once playing is true and movie is non-null. Each
 * drawn frame calls invalidate, so it keeps redrawing while those hold.
 */
package com.landeza;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("AppCompatCustomView")
public class GifView extends View {

    public Movie movie;// 动画对象
    /**
     * Zero marks that no frame has been drawn yet. Resetting it to zero restarts the loop from the
     * first frame.
     */
    public long movieStart;// 动画起始时间
    public boolean playing;// 是否播放

    /**
     * Written by onMeasure with the same value in both, and read by onDraw.
     */
    public float scaleX;
    public float scaleY;
    /**
     * Set by onLayout from scaledWidth and scaledHeight, in view pixels before scaling.
     */
    public float offsetX;
    public float offsetY;

    public int scaledWidth;
    public int scaledHeight;

    public Paint paint = new Paint();    // 画笔对象

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (playing)
        {
            long now = SystemClock.uptimeMillis();

            if (movieStart == 0) {// 第一帧绘制
                movieStart = now;
            }

            if (movie != null) {
                paint.setAntiAlias(true);
                int dur = movie.duration();// 获得动画的时间

                // A zero duration would make the modulo below throw ArithmeticException, so it
                // falls back to one second.
                if (dur == 0) {
                    dur = 1000;
                }

                // Example: 2500 ms after the first frame with a 1000 ms movie, the frame at 500 ms
                // is shown.
                int relTime = (int)((now - movieStart) % dur);// 当前帧位置
                movie.setTime(relTime);// 设置绘制的帧位置

                // The saveLayer overload without flags only exists from Lollipop on. Older
                // versions need the overload that takes flags.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    canvas.saveLayer(0, 0, getWidth(), getHeight(), paint);
                }
                else{
                    canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
                }
                canvas.scale(scaleX, scaleY);
                // The canvas is already scaled, so the offsets are divided by the scale to land at
                // the intended view pixels. Example: offsetY 100 at scale 0.5 is passed as 200 and
                // then drawn at 100.
                movie.draw(canvas, offsetX/scaleX, offsetY/scaleY);
                // Pops the layer and also undoes the scale, so the next draw starts unscaled.
                canvas.restore();

                invalidate();// 强制重绘
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width;
        int height;

        if (movie != null)
        {
            // These locals shadow the fields. Only their minimum is written back. A bound that is
            // UNSPECIFIED leaves its axis at 1.
            float scaleX = 1;
            float scaleY = 1;

            int movieWidth = movie.width();// 图片的原始宽度
            int movieHeight = movie.height();// 图片的原始高度
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            if (widthMode != MeasureSpec.UNSPECIFIED)
            {
                int maximumWidth1 = MeasureSpec.getSize(widthMeasureSpec);
                if (movieWidth > maximumWidth1) {
                    scaleX = (float) maximumWidth1 / (float) movieWidth;
                } else {
                    scaleX = 1;
                }
            }

            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            if (heightMode != MeasureSpec.UNSPECIFIED)
            {
                int maximumHeight1 = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > maximumHeight1) {
                    scaleY = (float) maximumHeight1 / (float) movieHeight;
                } else {
                    scaleY = 1;
                }
            }

            // Takes the smaller of the two scales so the aspect ratio is kept and the movie fits
            // both bounds. Example: a 400x200 movie with width at most 200 and height at most 300
            // gives 0.5 and 1, so the scale is 0.5 and the size is 200x100.
            this.scaleX = Math.min(scaleX, scaleY);
            this.scaleY = this.scaleX;

            width = (int)(movieWidth * this.scaleX);
            height = (int)(movieHeight * this.scaleY);

            scaledWidth = width;
            scaledHeight = height;
        }
        else
        {
            // Without a movie the view takes its minimum size. Assigning movie later does not
            // request a new measure from this class.
            width = getSuggestedMinimumWidth();
            height = getSuggestedMinimumHeight();
        }

        this.setMeasuredDimension(width, height);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Centres the scaled movie. Example: a 200x300 view holding a 200x100 movie gives offsets
        // 0 and 100. This relies on onMeasure having set scaledWidth and scaledHeight first.
        offsetX = (getWidth() - scaledWidth) / 2.0f;
        offsetY = (getHeight() - scaledHeight) / 2.0f;
    }
}
