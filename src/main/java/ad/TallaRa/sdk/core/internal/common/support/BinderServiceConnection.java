/*
 * Passes the binder from the service connection callback to a thread waiting in getBinder, through
 * a blocking queue.
 */
package ad.TallaRa.sdk.core.internal.common.support;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BinderServiceConnection implements ServiceConnection {

    public boolean bound = false;
    public final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();
    @Override
    public void onServiceConnected(ComponentName component, IBinder binder) {
        try {
            // put does not block on an unbounded LinkedBlockingQueue, so the callback returns at
            // once.
            binderQueue.put(binder);
        } catch (InterruptedException e) {
            // Ignore
        }
    }
    @Override
    public void onServiceDisconnected(ComponentName component) {
        // Ignore
    }

    // Blocks until the service delivers its binder; may be called only once.
    public IBinder getBinder() throws InterruptedException {
        // A second call throws IllegalStateException even while the first call is still waiting on
        // take().
        if (bound) {
            throw new IllegalStateException();
        }
        bound = true;
        return binderQueue.take();
    }

}
