// Stand-in for the ad SDK's "open the installed app" floating prompt view (style B): icon, title, two buttons.
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ActivatePopupStyleViewB extends ActivatePopupStyleViewA {

    private final ImageView icon;

    public ActivatePopupStyleViewB(Context context) {
        super(context);
        icon = new ImageView(context);
        addView(icon, 0);
    }

    public static ActivatePopupStyleViewB a(Activity activity) {
        return new ActivatePopupStyleViewB(activity);
    }

    public void setImage(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }
}
