// The float window's screen-configuration callback interface.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.res.Configuration;

public interface ScreenConfigCallback {
    void updateClickableWidth(int orientation);

    void updateClickableHeight(int orientation);

    /**
     * MiFloatView forwards each configuration change here after the framework's own handling.
     */
    void onConfigurationChanged(Configuration newConfig);
}
