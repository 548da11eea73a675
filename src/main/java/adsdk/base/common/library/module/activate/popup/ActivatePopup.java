package adsdk.base.common.library.module.activate.popup;

import android.view.View;

import adsdk.base.common.library.module.activate.ActivateConfig;

/**
 * A prompt asking to open an installed app.
 */
public interface ActivatePopup {

    void show(ActivateConfig config, Builder listener);

    void dismiss();

    /** Events of a shown prompt. */
    interface Builder {
        void onOpenClick(View view);

        void onCancelClick(View view);

        void onShow();

        void onDismiss();
    }
}
