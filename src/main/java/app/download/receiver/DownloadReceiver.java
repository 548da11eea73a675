/*
 * Receives download broadcasts and drops any whose action differs from the one DownloadManager2
 * registers. It reads the id on the delivery thread, then hands the rest to
 * ExecutorHolder.executor. That task reads the status, progress and error extras and calls the
 * matching method on every listener. It then updates the downloadStates or pendingInstalls maps
 * held by DownloadManager2. Each status code maps to one listener event, and some also map to a
 * stored state code.
 */
package app.download.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.download.core.DownloadManager2;
import app.download.core.DownloadStatus;
import app.intent.launch.AppLog;
import app.intent.launch.ExecutorHolder;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadReceiver extends BroadcastReceiver {
    /**
     * Copy-on-write, so listeners added or removed by DownloadManager2 on another thread never
     * disturb an iteration running on the executor.
     */
    public List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents and empty actions are dropped without any logging.
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            // The same action string as the filter built in DownloadManager2.addListener, so any
            // other action reaching this receiver is ignored.
            if (!Base64DecryptUtils.decrypt(new byte[0], 127)
                .equals(intent.getAction())) {
                return;
            }
            final String id =
                intent.getStringExtra(HexDecryptUtils.decrypt(new byte[0],
                    182));
            AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[0], 6),
                HexDecryptUtils.decrypt(new byte[0], 39) + id);
            // The remaining work runs off the delivery thread; the Runnable captures both intent
            // and id.
            ExecutorHolder.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Missing extras default to Integer.MIN_VALUE, which matches no branch below,
                    // so an intent without a status only gets logged.
                    final int status =
                        intent.getIntExtra(Base64DecryptUtils.decrypt(new byte[0], 217),
                            Integer.MIN_VALUE);
                    final int progress =
                        intent.getIntExtra(HexDecryptUtils.decrypt(new byte[0], 251),
                            Integer.MIN_VALUE);
                    final int error =
                        intent.getIntExtra(HexDecryptUtils.decrypt(new byte[0], 50),
                            Integer.MIN_VALUE);
                    AppLog.logDebugObjects(HexDecryptUtils.decrypt(new byte[0], 23),
                        new Object[0]);
                    // Status 1 reports a start and resets the stored entry to state 1, progress 0,
                    // creating the entry when absent.
                    if (status == 1) {
                        String str = id;
                        AppLog.logDebug(HexDecryptUtils.decrypt(new byte[0], 137),
                            HexDecryptUtils.decrypt(new byte[0], 69) + str);
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadStarted(str);
                        }
                        DownloadStatus downloadStatus =
                            DownloadManager2.getInstance().downloadStates.get(str);
                        // This return only skips updating an existing entry; listeners have
                        // already been notified.
                        if (downloadStatus == null) {
                            DownloadManager2.getInstance().downloadStates.put(str,
                                new DownloadStatus(1, 0));
                            return;
                        }
                        downloadStatus.state = 1;
                        downloadStatus.progress = 0;
                    } else if (status == 2) {
                        AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[0], 8),
                            HexDecryptUtils.decrypt(new byte[0], 205) + id);
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadFinished(id);
                        }
                    } else if (status == 3) {
                        AppLog.logDebug(HexDecryptUtils.decrypt(new byte[0], 86),
                            HexDecryptUtils.decrypt(new byte[0], 186) + id);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallStart(id);
                        }
                    } else if (status == 4) {
                        AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[0], 189),
                            HexDecryptUtils.decrypt(new byte[0], 185) + id);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallSuccess(id);
                        }
                        // Install success clears the id from pendingInstalls, while any
                        // downloadStates entry for it remains.
                        DownloadManager2.getInstance().pendingInstalls.remove(id);
                    } else if (status == 5) {
                        // Status 5 splits on the error extra. Error -2 is a progress update stored
                        // as state 3, error -3 is a pause stored as state 2, and any other value
                        // returns without notifying anyone. For example, status 5, error -2 and
                        // progress 40 call onDownloadProgressUpdated(id, 40) and leave the entry
                        // at state 3, progress 40.
                        if (error == -2) {
                            AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[0], 175),
                                Base64DecryptUtils.decrypt(new byte[0], 32) + id
                                    + Base64DecryptUtils.decrypt(new byte[0], 185) + progress);
                            for (DownloadListener listener : listeners) {
                                listener.onDownloadProgressUpdated(id, progress);
                            }
                            DownloadStatus downloadStatus2 =
                                DownloadManager2.getInstance().downloadStates.get(id);
                            if (downloadStatus2 == null) {
                                DownloadManager2.getInstance().downloadStates.put(id,
                                    new DownloadStatus(3, progress));
                                return;
                            }
                            downloadStatus2.state = 3;
                            downloadStatus2.progress = progress;
                        } else if (error == -3) {
                            AppLog.logDebug(HexDecryptUtils.decrypt(new byte[0], 41),
                                Base64DecryptUtils.decrypt(new byte[0], 215) + id);
                            for (DownloadListener listener : listeners) {
                                listener.onDownloadPaused(id);
                            }
                            DownloadStatus downloadStatus3 =
                                DownloadManager2.getInstance().downloadStates.get(id);
                            // A pause stores the progress extra as received, which is
                            // Integer.MIN_VALUE when the broadcast carries none.
                            if (downloadStatus3 == null) {
                                DownloadManager2.getInstance().downloadStates.put(id,
                                    new DownloadStatus(2, progress));
                                return;
                            }
                            downloadStatus3.state = 2;
                            downloadStatus3.progress = progress;
                        } else {
                            return;
                        }
                    } else if (status == -8) {
                        AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[0], 101),
                            HexDecryptUtils.decrypt(new byte[0], 213) + id);
                        for (DownloadListener listener : listeners) {
                            listener.onCancelDownload(id);
                        }
                        DownloadStatus downloadStatus4 =
                            DownloadManager2.getInstance().downloadStates.get(id);
                        if (downloadStatus4 == null) {
                            DownloadManager2.getInstance().downloadStates.put(id,
                                new DownloadStatus(5, progress));
                            return;
                        }
                        downloadStatus4.state = 5;
                        downloadStatus4.progress = progress;
                    } else if (status == -2) {
                        AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[0], 208),
                            Base64DecryptUtils.decrypt(new byte[0], 241) + id
                                + Base64DecryptUtils.decrypt(new byte[0], 220) + error);
                        for (DownloadListener listener : listeners) {
                            listener.onDownloadFailed(id, error);
                        }
                        DownloadManager2.getInstance().downloadStates.remove(id);
                        return;
                    } else if (status != -3) {
                        return;
                    } else {
                        AppLog.logDebug(Base64DecryptUtils.decrypt(new byte[0], 186),
                            HexDecryptUtils.decrypt(new byte[0], 143) + id
                                + HexDecryptUtils.decrypt(new byte[0], 200) + error);
                        for (DownloadListener listener : listeners) {
                            listener.onInstallFailed(id, error);
                        }
                    }
                }
            });
        }
    }
}
