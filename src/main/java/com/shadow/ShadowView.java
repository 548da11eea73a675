/*
 * A View subclass whose one constructor just passes its context to View.
 */
package com.shadow;

import android.content.Context;
import android.view.View;

public class ShadowView extends View {
    public ShadowView(Context context) {
        super(context);
    }
}
