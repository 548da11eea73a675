/*
 * Re-attaches the manager's float view to its float container when the app may draw overlays, and
 * otherwise only records a tracking event. The runnable keeps no state of its own and reads the
 * view and container through MiFloatManager on every run. Each run detaches the view before adding
 * it again, so running it more than once never adds a view that still has a parent.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.NativeActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.OverlayPermissionUtils;

public class CheckAttachedFloatViewRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Source of both the float view and the container it is attached to; both are read fresh on
     * each run rather than cached here.
     */
    public final MiFloatManager manager;

    public CheckAttachedFloatViewRunnable(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1265, new Class[0],
                Void.TYPE).a) {
            return;
        }
        // The permission is checked against the container's own context. Without permission, only
        // the event below is sent and the view is left untouched.
        if (!OverlayPermissionUtils.canDrawOverlays(MiFloatManager.getFloatContainer(manager).getContext())) {
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 26))
                    .curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 220))
                    .curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 89))
                    .build());
        } else {
            // Android rejects adding a view that already has a parent, so the view is detached
            // here and added back at the end of this branch.
            FloatViewHelper.removeFromParent(manager.mFloatView);
            // The extra event is recorded only when the container lives in a NativeActivity; the
            // event after it is sent in both cases.
            if (MiFloatManager.getFloatContainer(manager).getContext() instanceof NativeActivity) {
                DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                        .curpageName(HexDecryptUtils.decrypt(new byte[]{}, 16))
                        .curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 173))
                        .curpageEventId(Base64DecryptUtils.decrypt(new byte[]{}, 48))
                        .build());
            }
            DataCollectFactory.getInstance().trackPV(new OneTrackEventBean.Builder()
                    .curpageName(Base64DecryptUtils.decrypt(new byte[]{}, 159))
                    .curpageEventName(Base64DecryptUtils.decrypt(new byte[]{}, 166))
                    .curpageEventId(HexDecryptUtils.decrypt(new byte[]{}, 101))
                    .build());
            MiFloatManager.getFloatContainer(manager).addView(manager.mFloatView);
        }
    }
}
