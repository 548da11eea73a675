/*
 * A single-line TextView that, on each layout, measures its text against the width left after
 * padding and margin, shrinking the size a pixel at a time from the max.
 */
package ads.sdk.core.splash.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * One-line text that shrinks from the max to the min size until it fits its width.
 */
public class AutoSizeTextView extends TextView {

    private int mMaxTextSize;
    private int mMinTextSize;
    /**
     * Extra width in pixels taken off the available space, on top of the padding.
     */
    private int mMargin;

    public AutoSizeTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public void setmMaxTextSize(int size) {
        mMaxTextSize = size;
    }

    public void setmMinTextSize(int size) {
        mMinTextSize = size;
    }

    public void setmMargin(int margin) {
        mMargin = margin;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int available = right - left - getPaddingLeft() - getPaddingRight() - mMargin;
        // Sizing is skipped until a positive max size is set and the view has width left over.
        if (mMaxTextSize <= 0 || available <= 0) {
            return;
        }
        float current = getTextSize();
        float size = mMaxTextSize;
        // Trial sizes are measured on the view's own Paint, which is reset to the current size
        // afterwards so only setTextSize below changes the view.
        getPaint().setTextSize(size);
        String text = getText().toString();
        // Stops at the first size that fits or at mMinTextSize, which may still overflow; for
        // example, max 20 and min 12 with text fitting at 18 stop at 18.
        while (size > mMinTextSize && getPaint().measureText(text) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        getPaint().setTextSize(current);
        // setTextSize requests a new layout, so it is skipped when the size is already right.
        if (size != current) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
