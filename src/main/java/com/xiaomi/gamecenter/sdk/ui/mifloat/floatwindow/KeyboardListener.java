/*
 * Relays soft-keyboard show and hide events, with the keyboard size, from the keyboard-visibility
 * workaround to the keyboard callback held by the MiFloatView. Each event is logged with its size
 * first. When the view has no callback set, the event is only logged.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;

public class KeyboardListener implements AndroidBug54971Workaround.KeyboardVisibilityListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final MiFloatView floatView;

    public KeyboardListener(MiFloatView view) {
        floatView = view;
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
        // The int size is boxed into an Integer to fit the Object array, and Integer.TYPE
        // describes the primitive parameter. Returning early here skips both the log and the
        // callback.
        if (PatchProxy.a(new Object[]{new Integer(keyboardSize)}, this, changeQuickRedirect, false, 1303, new Class[]{Integer.TYPE}, Void.TYPE).a) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 143) + keyboardSize);
        // A null callback means nothing has subscribed on the float view. The getter is called
        // again for the actual call.
        if (MiFloatView.getKeyboardCallback(floatView) != null) {
            MiFloatView.getKeyboardCallback(floatView).onKeyboardShown(keyboardSize);
        }
    }

    @Override
    public void onKeyboardHidden(int keyboardSize) {
        // The same redirect check as for the shown event, with its own id. Returning early skips
        // the log and the callback.
        if (PatchProxy.a(new Object[]{new Integer(keyboardSize)}, this, changeQuickRedirect, false, 1304, new Class[]{Integer.TYPE}, Void.TYPE).a) {
            return;
        }
        Logger.d(MiFloatView.getLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 155) + keyboardSize);
        if (MiFloatView.getKeyboardCallback(floatView) != null) {
            MiFloatView.getKeyboardCallback(floatView).onKeyboardHidden(keyboardSize);
        }
    }
}
