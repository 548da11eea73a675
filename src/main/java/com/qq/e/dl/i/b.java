package com.qq.e.dl.i;

import android.view.ViewGroup;

/** The layout data of a node: width and height in px, or a ViewGroup.LayoutParams constant. */
public class b {
    public int a = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int b = ViewGroup.LayoutParams.WRAP_CONTENT;
}
