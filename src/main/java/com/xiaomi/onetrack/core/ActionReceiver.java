/*
 * Listens for broadcasts and, when the intent's action matches either of two accepted action
 * strings, writes one debug log line whose text depends on which action arrived; it keeps no state
 * and changes nothing else.
 */
package com.xiaomi.onetrack.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger2;

public final class ActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 18)) || action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 0))) {
            // A third comparison picks the message: an action equal to that string logs one text,
            // and any other accepted action logs the alternative.
            String actionStr = action.equals(HexDecryptUtils.decrypt(new byte[]{}, 175)) ? HexDecryptUtils.decrypt(new byte[]{}, 130)
                    : Base64DecryptUtils.decrypt(new byte[]{},
                    249);
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 133), actionStr);
        }
    }
}
