// Stand-in for the game SDK's identity check: no verification service here, answers "not verified".
package com.xiaomi.gamecenter.sdk.verifyid;

import android.content.Context;

public class VerifyID {
    public interface VerifyListener {
        void onResult(boolean verified);
    }

    public static void verify(Context context, String type, int code, VerifyListener listener) {
        listener.onResult(false);
    }
}
