/*
 * Opens an ad's target. It uses the installed app's launch intent when the package resolves,
 * otherwise a view intent on the action url, and starts it as a new task. The tracker argument is
 * not stored. After release, handleClick does nothing.
 */
package adsdk.lib.internal.ad.core.click;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.lib.internal.ad.core.analytics.EntryGroup;

/**
 * Opens an ad's action: its app when installed, else its action url.
 */
public class AdClickHandler<T extends BaseAdInfo> {

    private Context context;

    public AdClickHandler(Context context, EntryGroup<T> tracker) {
        this.context = context;
    }

    public void handleClick(T info) {
        if (info == null || context == null) {
            return;
        }
        Intent intent = null;
        if (!TextUtils.isEmpty(info.getPackageName())) {
            // getLaunchIntentForPackage returns null when the app is absent or has no launcher
            // activity. The code then falls through to the action url.
            intent = context.getPackageManager().getLaunchIntentForPackage(info.getPackageName());
        }
        if (intent == null && !TextUtils.isEmpty(info.getActionUrl())) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getActionUrl()));
        }
        // With neither a launchable package nor an action url, the click does nothing.
        if (intent == null) {
            return;
        }
        // NEW_TASK lets startActivity work from a non-Activity context such as the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Dropping the context makes every later handleClick return at its first check.
     */
    public void release() {
        context = null;
    }
}
