/*
 * A main-thread Handler reached through one shared instance; each message it handles goes to every
 * CacheItem2 in its listener Vector, or is logged when the Vector is empty.
 */
package app.core.event.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Vector;

public class DownloadRequest extends Handler {
    public static final String TAG = DownloadRequest.class.getSimpleName();
    /**
     * Public and mutable; Vector synchronizes each call, and dispatch iterates over a snapshot
     * copy.
     */
    public Vector<CacheItem2> listeners = new Vector<>();

    /**
     * Returns the instance held by AppContext2, created when that nested class is first
     * initialized.
     */
    public static DownloadRequest getInstance() {
        return DownloadRequest.AppContext2.getAdInfo();
    }

    public DownloadRequest() {
        // Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends
        // the message.
        super(Looper.getMainLooper());
        Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 229));
    }

    // Forwards the message to the registered listeners, or logs when there are none.
    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (count() > 0) {
            dispatch(message);
        } else {
            Log.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 51));
        }
    }

    // Listeners are notified newest first.
    public final void dispatch(Message message) {
        // The array copy lets listeners be added or removed during dispatch without changing this
        // pass; with three listeners, index 2 runs first and index 0 last.
        Object[] listeners = this.listeners.toArray();
        for (int i = listeners.length - 1; i >= 0; --i) {
            ((CacheItem2) listeners[i]).onMessage(message);
        }
    }

    /**
     * Holder class: the JVM initializes adInfo once, and thread-safely, on first access.
     */
    public static class AppContext2 {
        public static final DownloadRequest adInfo = new DownloadRequest();

        public static DownloadRequest getAdInfo() {
            return adInfo;
        }
    }

    public interface CacheItem2 {
        void onMessage(Message progress);
    }

    /**
     * Locks this DownloadRequest, which is a different lock from the Vector's own.
     */
    public synchronized int count() {
        return listeners.size();
    }
}
