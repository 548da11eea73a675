// Stand-in for the game SDK's toast helper.
package com.xiaomi.gamecenter.sdk.ui;

import android.content.Context;
import android.widget.Toast;

public class UiUtils {
    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
