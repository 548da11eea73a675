/*
 * Broadcast receiver that, for an intent carrying a data URI, removes the matching package name
 * from DownloadManager2.pendingInstalls.
 */
package app.download.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Watches package broadcasts and drops installed packages from the pending installs.
 */
public class ReceiverHolder {
    public static ReceiverHolder instance;
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getData() != null) {
                // For data package:com.example.game, the scheme-specific part is com.example.game.
                // values().remove deletes only one mapping whose value equals it.
                DownloadManager2.pendingInstalls.values().remove(intent.getData().getSchemeSpecificPart());
            }
        }
    };
}
