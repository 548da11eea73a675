/*
 * Logs each received broadcast's action and the scheme-specific part of its data URI, which for a
 * package: URI is the package name.
 */
package ad.TallaRa.sdk.internal.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Hears package changes (an app installed or removed after a download). */
public class AppReceiver extends BroadcastReceiver {
    private static final String TAG = "AppReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without a data URI are ignored, which avoids a null dereference on the next
        // line.
        if (intent == null || intent.getData() == null) {
            return;
        }
        Log.d(TAG, intent.getAction() + " " + intent.getData().getSchemeSpecificPart());
    }
}
