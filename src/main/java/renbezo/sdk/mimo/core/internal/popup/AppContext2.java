/*
 * A PopupWindow whose dismiss can be diverted to a client callback, depending on which method
 * called it. When the immediate caller's method name equals a decoded constant and a client is
 * set, only client.onDismiss runs and the window stays shown. Every other dismiss call closes the
 * window normally, and dismissSuper always does.
 */
package renbezo.sdk.mimo.core.internal.popup;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class AppContext2 extends PopupWindow {
    public EntryGroup client;

    public AppContext2(Context context) {
        super(context);
    }

    public AppContext2(View contentView) {
        super(contentView);
    }

    @Override
    public void dismiss() {
        // A dismiss coming from one particular caller is handed to the client instead
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        if (stackTrace.length < 2) {
            dismissSuper();
            return;
        }
        // Index 0 is dismiss itself, so index 1 is its immediate caller.
        String methodName = stackTrace[1].getMethodName();
        if (Base64DecryptUtils.decrypt(new byte[] {},85).equals(methodName)) {
            if (client != null) {
                client.onDismiss();
                return;
            }
        }
        dismissSuper();
    }

    public final void dismissSuper() {
        super.dismiss();
    }

    public void setClient(EntryGroup group) {
        client = group;
    }

    public interface EntryGroup {
        void onDismiss();
    }
}
