/*
 * Replays today's stored log records to a LogCallback on a background thread, then deletes every
 * file in the log directory and clears the uploading flag.
 */
package com.xiaomi.onetrack.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.LogCallback;
import com.xiaomi.onetrack.util.Logger2;

import java.util.List;

import org.json.JSONObject;

public final class LogReplayTask implements Runnable {
    public final LogCallback callback;

    public LogReplayTask(LogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> logs = LocalLogStore.readLogs();
            if (logs != null && logs.size() > 0) {
                for (JSONObject log : logs) {
                    String tag = log.optString(Base64DecryptUtils.decrypt(new byte[]{}, 103));
                    String message = log.optString(HexDecryptUtils.decrypt(new byte[]{}, 57));
                    // Records are passed to the callback in file order, oldest first.
                    callback.onLog(tag, message);
                }
            }
            // Runs even when no records were read, but an exception from a callback skips it,
            // leaving the files for a later replay.
            LocalLogStore.purgeOldLogs(true);
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 203), HexDecryptUtils.decrypt(new byte[]{}, 251) + e.toString());
        }
        // Outside the try, so the flag is cleared on success and failure alike, letting
        // uploadPendingLogs start another replay.
        LocalLogStore.setUploading(false);
    }
}
