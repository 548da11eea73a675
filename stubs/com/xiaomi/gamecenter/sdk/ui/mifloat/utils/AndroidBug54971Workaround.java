// Stand-in for the float window's keyboard-visibility workaround: watches the activity's
// visible frame and tells its listener when the soft keyboard comes up or goes away.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class AndroidBug54971Workaround {
    public interface KeyboardVisibilityListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardHidden(int keyboardSize);
    }

    public static void assistActivity(Activity activity, final KeyboardVisibilityListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int keyboardSize = root.getHeight() - frame.bottom;
                if (shown != keyboardSize > root.getHeight() / 4) {
                    shown = !shown;
                    if (shown) {
                        listener.onKeyboardShown(keyboardSize);
                    } else {
                        listener.onKeyboardHidden(keyboardSize);
                    }
                }
            }
        });
    }
}
