// The float window's touch-state callback interface.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

public interface FloatStateCallback {
    void onTouchDown();

    void onPositionChanged(int x, int y);

    void onStartDrag();

    void onClick();

    void onCloseRequest();

    void onTouchUp();
}
