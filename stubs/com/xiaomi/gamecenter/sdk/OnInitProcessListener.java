// Stand-in for the game SDK's init-finished callback.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void onMiSplashEnd();

    void finishInitProcess(List<String> failedFeatureName, int result);
}
