/*
 * Shows an activation prompt as a floating popup over the current top activity, built from an
 * ActivateConfig, and reports button clicks and attach or detach events to the caller's Builder
 * listener. Creating an instance registers it with ActivateManager, which can later call
 * onDismissRequested to close the popup. show keeps the created FloatingPopup in a field so that
 * dismiss can later close it and clear the reference.
 */
package adsdk.base.common.library.module.activate.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;

import adsdk.base.common.library.module.activate.ActivateConfig;
import adsdk.base.common.library.module.floating.FloatingPopup;
import adsdk.base.common.library.module.manager.ActivateManager;
import adsdk.base.common.library.module.manager.ActivityTracker;
import adsdk.base.common.library.module.manager.AppContext2;
import adsdk.base.common.library.module.utils.ActivityUtils;

public class AdLoader implements ActivatePopup, AppContext2 {

    /**
     * Holds the popup made by the latest show call; it is null before any show and after dismiss.
     */
    public FloatingPopup popupWindow;

    public AdLoader() {
        //初始化注册事件
        ActivateManager.getInstance().register(this);
    }

    @Override
    public void onDismissRequested(boolean needDismiss) {
        // A false request is ignored and leaves the popup on screen.
        if (needDismiss) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // The null check makes repeated dismiss calls do nothing, and clearing the field keeps
        // later calls away from a popup that is already closed.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void show(ActivateConfig config, ActivatePopup.Builder listener) {
        // With no top activity, or one that is finishing, nothing is built and the listener gets
        // no callbacks.
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null || ActivityUtils.isFinishing(activity)) {
            return;
        }
        ActivatePopupStyleViewB popupView = ActivatePopupStyleViewB.a(activity);
        //insert image
        popupView.setImage(config.getIcon());
        popupView.setTitle(buildTitle(config));
        //set click open btn
        popupView.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and then a click does nothing here.
                if (listener != null) {
                    listener.onOpenClick(v);
                }
            }
        });
        //set click cancel btn
        popupView.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick(v);
                }
            }
        });
        //set attach state listener
        popupView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // onShow and onDismiss follow the view entering and leaving a window, not the show
                // and dismiss calls themselves.
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        // The popup is stored before it is shown so that a later dismiss can reach it.
        popupWindow = FloatingPopup.create(popupView, config.getShowDuration());
        popupWindow.show();
    }

    /**
     * Joins four decoded fixed pieces with the app name between the second and third. A null or
     * empty app name adds nothing. config must be non-null, because show passes it here without a
     * check.
     */
    public final String buildTitle(ActivateConfig config) {
        StringBuilder sb = new StringBuilder();
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 104));
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 32));
        sb.append(TextUtils.isEmpty(config.getAppName()) ? "" : config.getAppName());
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 208));
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 148));
        return sb.toString();
    }
}
