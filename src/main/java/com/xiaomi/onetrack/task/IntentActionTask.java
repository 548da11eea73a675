/*
 * Reacts to a broadcast intent. When its action matches either of two action strings, it logs,
 * dispatches uploads through UploadManager and asks UploadScheduler to upload; other actions are
 * ignored.
 */
package com.xiaomi.onetrack.task;

import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.upload.UploadScheduler;
import com.xiaomi.onetrack.util.Logger2;

public class IntentActionTask implements Runnable{

    public final TaskDispatcher dispatcher;
    public final Intent intent;

    public IntentActionTask(TaskDispatcher dispatcher, Intent intent) {
        this.dispatcher = dispatcher;
        this.intent = intent;
    }

    @Override
    public void run() {
        // The intent must carry an action, since equals is called on it and a null action throws
        // NullPointerException.
        String action = intent.getAction();
        if (action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 13)) || action.equals(HexDecryptUtils.decrypt(new byte[]{}, 103))) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 172),
                    Base64DecryptUtils.decrypt(new byte[]{}, 157));
            // Priority is 0 when the action equals a separately loaded string and 2 otherwise.
            int priority = action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 104)) ? 0
                    : 2;
            UploadManager.getInstance().dispatch(priority, false);
            UploadScheduler.getInstance().requestUpload();
        }
    }
}
