package app.data.common.common.base;

import android.os.Process;
import android.os.SystemClock;

public class AppLifecycleImpl {

    /**
     * Wall-clock time in ms at which this process started.
     */
    public static long getStartTime() {
        return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
    }
}
