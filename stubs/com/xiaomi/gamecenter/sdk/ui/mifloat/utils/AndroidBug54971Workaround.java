// Stand-in for the float window's keyboard-visibility workaround.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

public class AndroidBug54971Workaround {
    public interface KeyboardVisibilityListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardHidden(int keyboardSize);
    }
}
