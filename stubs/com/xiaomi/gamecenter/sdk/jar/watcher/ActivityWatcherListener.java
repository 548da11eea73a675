// Stand-in for the game SDK's activity watcher listener interface.
package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;

public interface ActivityWatcherListener {
    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onMessage(String message);

    void onMessageEnd(String message);

    void onExit();
}
