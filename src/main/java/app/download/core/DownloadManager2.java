/*
 * Keeps one download manager for the whole process. The first addListener call registers a
 * DownloadReceiver for a single broadcast action. It also registers the ReceiverHolder's receiver
 * on a background handler thread. Later calls only hand listeners to that DownloadReceiver, which
 * notifies them and updates downloadStates as broadcasts arrive. DownloadReceiver reaches
 * downloadStates and pendingInstalls through getInstance, so no events are delivered until
 * addListener has run once.
 */
package app.download.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import app.download.receiver.DownloadReceiver;
import app.intent.launch.AppContext;
import app.intent.launch.AppLog;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.DownloadListener;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager2 {
    /**
     * Static map shared across the process; DownloadReceiver removes an id from it, from a
     * Runnable run on ExecutorHolder.executor, when an install-success broadcast arrives.
     */
    public static ConcurrentHashMap<String, String> pendingInstalls = new ConcurrentHashMap<>();
    public static DownloadManager2 instance = null;
    /**
     * Ensures the receivers are registered at most once per manager; later addListener calls only
     * add the listener.
     */
    public boolean registered;
    public DownloadReceiver receiver;
    /**
     * Per-id download state filled and updated by DownloadReceiver; ids seen only through finish
     * or install events never get an entry here.
     */
    public HashMap<String, DownloadStatus> downloadStates;
    public Context context;

    public DownloadManager2() {
        registered = false;
        downloadStates = new HashMap<>();
        // Both receivers in addListener are registered on contexts taken from AppContext, this one
        // captured at construction.
        context = AppContext.getContext();
    }

    /**
     * Lazily creates the single manager with double-checked locking on the class.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    public void addListener(DownloadListener listener) {
        AppLog.logDebug(HexDecryptUtils.decrypt(new byte[0], 80),
            HexDecryptUtils.decrypt(new byte[0], 193));
        // Registration happens only on the first call, and it happens even when that first
        // listener is null.
        if (!this.registered) {
            AppLog.logDebug(HexDecryptUtils.decrypt(new byte[0], 70),
                Base64DecryptUtils.decrypt(new byte[0], 115));
            IntentFilter filter = new IntentFilter();
            filter.addAction(Base64DecryptUtils.decrypt(new byte[0], 127));
            this.receiver = new DownloadReceiver();
            this.context.registerReceiver(this.receiver, filter);
            this.registered = true;
            // The ReceiverHolder singleton is created lazily with the same double-checked pattern
            // as getInstance.
            if (ReceiverHolder.instance == null) {
                synchronized (ReceiverHolder.class) {
                    if (ReceiverHolder.instance == null) {
                        ReceiverHolder.instance = new ReceiverHolder();
                    }
                }
            }
            ReceiverHolder holder = ReceiverHolder.instance;
            IntentFilter holderFilter = new IntentFilter();
            holderFilter.addAction(HexDecryptUtils.decrypt(new byte[0], 197));
            holderFilter.addDataScheme(HexDecryptUtils.decrypt(new byte[0], 28));
            Context appContext = AppContext.getContext();
            BroadcastReceiver holderReceiver = holder.receiver;
            // Throws before the second receiver is registered, by which point registered is
            // already true and the first receiver stays registered.
            if (AppContext.context == null) {
                throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[0], 48));
            }
            // The holder's receiver runs on a lazily started background thread
            if (AppContext.customHandler == null) {
                synchronized (AppContext.class) {
                    if (AppContext.customHandler == null) {
                        HandlerThread thread = new HandlerThread(
                            HexDecryptUtils.decrypt(new byte[0], 216) + AppContext.context.getPackageName());
                        // Start must come before getLooper, which waits until the thread's looper
                        // exists.
                        if (!thread.isAlive()) {
                            thread.start();
                        }
                        AppContext.customHandler = new Handler(thread.getLooper());
                    }
                }
            }
            appContext.registerReceiver(holderReceiver, holderFilter, null, AppContext.customHandler);
        }
        DownloadReceiver receiver = this.receiver;
        if (listener != null) {
            // receiver is non-null here because the first call always sets it above.
            receiver.listeners.add(listener);
        }
    }

    /**
     * Does nothing when addListener was never called, since receiver is only set there; any
     * exception is logged rather than rethrown.
     */
    public void removeListener(DownloadListener listener) {
        AppLog.logDebug(HexDecryptUtils.decrypt(new byte[0], 243),
            Base64DecryptUtils.decrypt(new byte[0], 104));
        try {
            DownloadReceiver receiver = this.receiver;
            if (receiver != null) {
                receiver.listeners.remove(listener);
            }
        } catch (Exception e) {
            AppLog.logException(HexDecryptUtils.decrypt(new byte[0], 76),
                HexDecryptUtils.decrypt(new byte[0], 161), e);
        }
    }
}
