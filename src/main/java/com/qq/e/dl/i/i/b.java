package com.qq.e.dl.i.i;

/** The look of a node in its normal state: its background colour and border width. */
public class b {
    public int a;
    public int b;

    /** Whether the node has a background or border of its own to draw. */
    public boolean a() {
        return a != 0 || b > 0;
    }
}
