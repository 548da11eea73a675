/*
 * Sizes a frame layout so that one side is derived from the other through a ratio. setRatio and
 * setScreenOrientation store their value and request a new layout. onMeasure then replaces one
 * measure spec with an EXACTLY spec before the normal FrameLayout measuring runs.
 */
package com.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout whose height follows its width at a fixed width/height ratio (0 = free).
 */
public class RatioFrameLayout extends FrameLayout {

    /**
     * Width divided by height; any value not above zero, including the default 0, leaves both
     * specs untouched.
     */
    private float ratio;
    /**
     * Starts at -1, which is not SCREEN_ORIENTATION_LANDSCAPE, so the height follows the width
     * until landscape is set.
     */
    private int orientation = -1;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public float getRatio() {
        return ratio;
    }

    // SCREEN_ORIENTATION_LANDSCAPE makes the width follow the height instead.
    public void setScreenOrientation(int orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0 && orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            // Example: a height of 300 with ratio 1.5 gives an exact width of 450; the cast
            // truncates any fraction.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (height * ratio), View.MeasureSpec.EXACTLY);
        } else if (ratio > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 1080 with ratio 16/9 gives 607.5, truncated to an exact height
            // of 607.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width / ratio), View.MeasureSpec.EXACTLY);
        }
        // getSize ignores the mode, so an AT_MOST or UNSPECIFIED spec still supplies the driving
        // side.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
