/*
 * Keeps one lazily created registry and registers a single shared ActionReceiver for two broadcast
 * actions. init creates the instance only when none exists yet. Its constructor queues a
 * ReceiverInitTask on AsyncExecutor. register can also be called directly to attach the receiver
 * with a fresh IntentFilter.
 */
package com.xiaomi.onetrack.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.AsyncExecutor;

public class ReceiverRegistry {
    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{},
            106);
    private static ReceiverRegistry instance;

    private static BroadcastReceiver receiver = new ActionReceiver();

    private ReceiverRegistry(Context context) {
        // The queued task receives the long-lived application context rather than the caller's
        // context.
        final Context appContext = context.getApplicationContext();
        AsyncExecutor.execute(new ReceiverInitTask(this, appContext));
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ReceiverRegistry(context);
        }
    }

    public static void register(Context context) {
        registerActions(context);
    }

    private static void registerActions(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(HexDecryptUtils.decrypt(new byte[]{}, 71));
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 185));
        context.registerReceiver(receiver, filter);
    }
}
