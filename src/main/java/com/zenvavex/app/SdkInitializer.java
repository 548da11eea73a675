/*
 * Defines an SDK wrapper that reports its version, initializes with the application and a context,
 * and then starts. Subclasses set `initialized`, which the final `isInitialized` returns.
 */
package com.zenvavex.app;

import android.app.Application;
import android.content.Context;

public abstract class SdkInitializer {
    public boolean initialized = false;

    /**
     * SDK版本
     */
    public abstract  int getSdkVersion();

    /**
     * 初始化sdk
     */
    public abstract void initialize(Application app, Context context);


    /**
     * 启动
     */
    public abstract void start(Application app);

    public final boolean isInitialized() {
        return initialized;
    }
}
