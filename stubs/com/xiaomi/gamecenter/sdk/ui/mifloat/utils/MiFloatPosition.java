// Stand-in for the float window's saved ball position.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

public class MiFloatPosition {
    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "MiFloatPosition{x=" + x + ", y=" + y + "}";
    }
}
