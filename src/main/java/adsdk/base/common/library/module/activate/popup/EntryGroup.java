/*
 * Shows the same activation prompt as a Dialog on the current top activity that cannot be
 * cancelled, and forwards clicks and show or dismiss events to the caller's Builder listener. The
 * constructor registers the instance with ActivateManager so that a dismiss request can close the
 * dialog. show builds the view, schedules a timed dismiss on it, and creates the dialog with a
 * style looked up by name. It then sizes the dialog window to nearly the full screen width before
 * showing it.
 */
package adsdk.base.common.library.module.activate.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;

import adsdk.base.common.library.module.activate.ActivateConfig;
import adsdk.base.common.library.module.manager.ActivateManager;
import adsdk.base.common.library.module.manager.ActivityTracker;
import adsdk.base.common.library.module.manager.AppContext2;
import adsdk.base.common.library.module.utils.ActivityUtils;
import adsdk.core.base.common.internal.util.AppContext;
import adsdk.base.common.library.module.utils.ResourceUtils;
import adsdk.base.common.library.module.utils.display.DisplayUtils;

public class EntryGroup implements ActivatePopup, AppContext2 {

    @Override
    public void onDismissRequested(boolean needDismiss) {
        if (needDismiss) {
            dismiss();
        }
    }

    /**
     * The dialog from the latest show call; it is cleared only when dismiss closes a dialog that
     * is showing.
     */
    public Dialog dialog;

    public EntryGroup() {
        //初始化注册事件
        ActivateManager.getInstance().register(this);
    }

    @Override
    public void dismiss() {
        // A dialog that is not showing is left alone, and the field keeps its reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void show(ActivateConfig config, ActivatePopup.Builder listener) {
        // A null config returns before anything is built, so no callbacks fire.
        if (config == null) {
            return;
        }
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (activity == null || ActivityUtils.isFinishing(activity)) {
            return;
        }
        final ActivatePopupStyleViewA popupView = ActivatePopupStyleViewA.a(activity);
        popupView.setTitle(buildTitle(config));
        popupView.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick(v);
                }
            }
        });
        popupView.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpenClick(v);
                }
            }
        });
        // After config.getShowDuration() milliseconds this calls dismiss, which closes whatever
        // dialog the field holds then. The showing check makes it harmless if the dialog has
        // already been closed.
        popupView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, config.getShowDuration());

        // The style resource id is resolved by name through ResourceUtils, and the dialog is tied
        // to the top activity.
        dialog = new Dialog(activity, ResourceUtils.getStyleId(Base64DecryptUtils.decrypt(new byte[]{}, 44)));
        dialog.setContentView(popupView);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (listener != null) {
                    listener.onShow();
                }
            }
        });
        // This fires for every dismissal, whether from the timer, a manager request or any other
        // path, so onDismiss is reported once per closed dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        // The window is sized before show so that the dialog first appears at the set width.
        setupDialogWindow(dialog);
        // With both flags off, neither the back key nor a touch outside closes the dialog. Only a
        // dismiss call closes it: from the timer, from the manager, or from whatever the listener
        // does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Joins four decoded fixed pieces with the app name between the second and third. A null or
     * empty app name adds nothing.
     */
    public final String buildTitle(ActivateConfig config) {
        StringBuilder sb = new StringBuilder();
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 76));
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 145));
        sb.append(TextUtils.isEmpty(config.getAppName()) ? "" : config.getAppName());
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 176));
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 75));
        return sb.toString();
    }

    public final void setupDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        // With no window or no attributes, the dialog keeps its default size.
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams windowParams = window.getAttributes();
        if (windowParams == null) {
            return;
        }

        // screen width minus a 12dp margin on each side
        int outVal = DisplayUtils.getScreenWidth(AppContext.getContext());
        // For example, a 1080 px wide screen where 12 dp converts to 36 px gives a width of 1080 -
        // 72 = 1008 px.
        windowParams.width = outVal - DisplayUtils.dp2px(AppContext.getContext(), 12.0F) * 2;
        // The height follows the content of the popup view.
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The changed attributes take effect only once they are written back to the window.
        window.setAttributes(windowParams);
    }
}
