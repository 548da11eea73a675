/*
 * Runnable that calls the static ReceiverRegistry.register with the context it was built with, so
 * registration can be posted to another thread.
 */
package com.xiaomi.onetrack.core;

import android.content.Context;

public class ReceiverInitTask implements Runnable {
    public final ReceiverRegistry registry;
    public final Context context;

    public ReceiverInitTask(ReceiverRegistry registry, Context context) {
        this.registry = registry;
        this.context = context;
    }

    @Override
    public void run() {
        ReceiverRegistry.register(context);
    }
}
