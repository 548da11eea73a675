/*
 * Shows a framed countdown label for a splash ad and tells a listener when the user taps it or
 * when the countdown runs out. `configure` stores the starting count and the listener, and routes
 * clicks to that listener. `startCountdown` keeps the count within 1..30, using 5 otherwise, and
 * posts `ticker`. Each tick, `ticker` shows the count, lowers it only while the window has focus,
 * and posts itself again. The window-focus callback updates the shared `focused` flag that
 * `ticker` reads.
 */
package com.jd.ad.sdk.core.express.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yh.scdr.mi.R;

import java.util.Locale;

public class JadRectangleSkipView extends FrameLayout {
    public TextView countView;
    public int count;
    /**
     * Starts true so the countdown can advance before any focus callback arrives.
     */
    public boolean focused = true;
    public SkipListener listener;

    public JadRectangleSkipView(Context context) {
        super(context);
        initView(context);
    }

    public JadRectangleSkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JadRectangleSkipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public JadRectangleSkipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        focused = hasWindowFocus;
    }

    // Counts down once a second while the window has focus, then notifies the listener
    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (null == countView) {
                return;
            }
            // The count is shown before it is lowered. Starting at 5, the labels read 5, 4, 3, 2,
            // 1, 0; then count reaches -1 and `onFinish` fires on that same tick.
            countView.setText(String.format(Locale.getDefault(), "%d", count));
            if (focused) {
                // While the window lacks focus the count stays put, so the same number is reposted
                // every second until focus returns.
                count--;
            }
            if (count < 0) {
                if (null != listener) {
                    listener.onFinish(JadRectangleSkipView.this);
                }
            } else {
                JadRectangleSkipView.this.postDelayed(ticker, 1000);
            }
        }
    };

    /**
     * Always configures a count of 5, whatever the name suggests.
     */
    public void setTotalCount(SkipListener listener) {
        configure(5, listener);
    }

    private void initView(Context context) {
        // Inflating with a null parent drops the root's own layout_ attributes, so `addView` gives
        // it default FrameLayout params.
        View root = LayoutInflater.from(context).inflate(R.layout.c_6, null);
        countView = root.findViewById(R.id.tv_count);
        addView(root);
    }

    public void configure(int count, SkipListener listener) {
        this.count = count;
        this.listener = listener;
        // The click handler reads the `listener` field at click time. A later `configure` call
        // replaces both the handler and the listener.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (JadRectangleSkipView.this.listener != null) {
                    JadRectangleSkipView.this.listener.onClick(v);
                }

            }
        });
    }

    public void startCountdown() {
        // The range is enforced here rather than in `configure`. For example, 0 or 45 both become
        // 5.
        if (count < 1 || count > 30) {
            count = 5;
        }
        post(ticker);
    }

    public boolean hasFocusedWindow() {
        return focused;
    }


    public interface SkipListener {
        void onClick(View v);

        void onFinish(View v);
    }
}
