/*
 * Routes log calls through one shared instance. Each message goes first, whole, to an optional
 * callback, then to a DownloadState sink in slices of at most 3000 characters. setEnabled toggles
 * only that sink's flag.
 */
package ads.banner.util.model.host.logging;

import android.text.TextUtils;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 核心类，用来处理log的输出和分段
 */
public class AdLoader {

    /**
     * Stays null unless assigned; when set, it receives every message unsplit, even an empty one.
     */
    public PlaceholderStub callback;
    public DownloadState logger = new DownloadState();
    public static volatile AdLoader instance;
    public static ReentrantLock lock = new ReentrantLock();

    /**
     * Double-checked locking: the volatile field lets the unlocked check skip the lock once the
     * instance exists, and the second check under the lock stops two threads from both creating
     * one.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new AdLoader();
            }
            lock.unlock();
        }
        return instance;
    }


    public void setEnabled(boolean enabled) {
        if (logger != null) {
            logger.setEnabled(enabled);
        }
    }

    public void log(int priority, String tag, String msg, Throwable tr) {
        if (callback != null) {
            callback.log(priority, tag, msg, tr);
        }

        // The sink is skipped for null or empty messages.
        if (logger != null) {
            if (!TextUtils.isEmpty(msg)) {
                int index = 0;
                //模拟分批打印 也可 按 \n  \r 分割
                int maxLength = 3000;
                String sub;
                // Ceiling division: a 7000-character message gives (7000 + 2999) / 3000 = 3 slices
                // of 3000, 3000 and 1000 characters.
                int count = (msg.length() + maxLength - 1) / maxLength;
                if (count >= 1) {
                    while (count > index) {
                        if (index == count - 1) {
                            // The last slice runs to the end of the string, because it may be
                            // shorter than a full 3000.
                            sub = msg.substring(maxLength * index);
                        } else {
                            sub = msg.substring(maxLength * index, (index + 1) * maxLength);
                        }
                        logger.log(priority, tag, sub, tr);
                        ++index;
                    }
                } else {
                    logger.log(priority, tag, msg, tr);
                }
            }
        }
    }
}
