package com.qq.e.dl.i.k;

import android.view.View;
import android.view.ViewGroup;

import com.qq.e.dl.i.b;
import com.qq.e.dl.i.h;

/** Layout helpers of the group nodes. */
public class f_3 {

    public static ViewGroup.LayoutParams a(b data) {
        return new ViewGroup.LayoutParams(data.a, data.b);
    }

    /** Gives the view of a newly added child its layout params. */
    public static void b(h child) {
        View view = child.l();
        if (view != null) {
            view.setLayoutParams(a(child.k()));
        }
    }
}
