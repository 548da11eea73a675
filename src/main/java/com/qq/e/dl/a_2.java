package com.qq.e.dl;

import android.content.Context;

/** The layout engine that builds a node tree for a host view. */
public class a_2 {

    public final Context a;

    public a_2(Context context) {
        a = context;
    }
}
