// The first-use guide's mask touch listener: the mask takes all touches.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.MotionEvent;
import android.view.View;

public class MaskTouchListener implements View.OnTouchListener {
    public final InitViewRunnable owner;

    public MaskTouchListener(InitViewRunnable owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
