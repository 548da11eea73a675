/*
 * Activity lifecycle hooks for the SDK's in-game UI. On resume it resumes the float window and
 * message managers, records the activity as MiCommplatform.foregroundActivity, and may force a
 * crash notice on screen. On pause it closes the connect dialog and pauses the connection and the
 * float window. On exit it clears MiAntiSDK's activity and releases the message, float and menu
 * singletons.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.jar.watcher.ActivityWatcherListener;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.MenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;

import java.lang.ref.WeakReference;

/**
 * 进出Activity栈的监听
 */
public class ForegroundWatcher implements ActivityWatcherListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiCommplatform commplatform;

    public ForegroundWatcher(MiCommplatform commplatform) {
        this.commplatform = commplatform;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.a(new Object[]{activity}, this, changeQuickRedirect, false, 197, new Class[]{Activity.class},
                void.class).a) {
            return;
        }
        MiFloatManager.getInstance().onResume(activity);
        MiMsgManager.getInstance().onResume(activity);
        // A WeakReference lets the stored foreground activity be garbage collected once nothing
        // else holds it.
        MiCommplatform.foregroundActivity = new WeakReference<Activity>(activity);

        // The intercept screen launches only when the activity's local class name differs from the
        // decrypted name, a crash notice is stored, and its type is 1; any other type leaves the
        // activity alone. The check runs on every resume, so it repeats each time the user returns
        // to a qualifying activity.
        if (!activity.getLocalClassName().equals(HexDecryptUtils.decrypt(new byte[]{}, 219))
                && MiCommplatform.crashNotice != null
                && MiCommplatform.crashNotice.getType() == 1) {
            MiCommplatform.startNoticeActivity(activity, ForceInterceptActivity.class,
                    MiCommplatform.crashNotice);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.a(new Object[]{activity}, this, changeQuickRedirect, false, 198, new Class[]{Activity.class},
                void.class).a) {
            return;
        }
        ConnectDialogController.getInstance().dismissDialog();
        SDKConnection.getInstance().onPause();
        MiFloatManager.getInstance().onPause();
    }

    /**
     * The message callbacks are left empty, so this watcher reacts only to resume, pause and exit.
     */
    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onMessageEnd(String message) {
    }

    @Override
    public void onExit() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 199, new Class[0], void.class).a) {
            return;
        }
        MiAntiSDK.setActivity((Activity) null);
        SDKMessageManager.getInstance().release();
        MiFloatManager.getInstance().release();
        MenuConfig.getInstance().release();
    }

}
