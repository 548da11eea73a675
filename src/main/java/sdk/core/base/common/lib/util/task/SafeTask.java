/*
 * Wraps a unit of work so that run() calls the subclass's execute() and logs any Throwable under
 * the normalized tag and name instead of letting it escape to the thread running the task.
 */
package sdk.core.base.common.lib.util.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import sdk.core.base.common.lib.util.LogUtils;
import sdk.core.base.common.lib.util.StringNormalizer;

/**
 * Runnable that logs any failure of {@link #execute()} instead of letting it propagate.
 */
public abstract class SafeTask implements Runnable {
    public String name;
    public boolean flag;
    public String tag;

    public SafeTask(String tag, String taskName) {
        this(tag, taskName, false);
    }

    /**
     * Tag and name go through StringNormalizer before being stored; flag is stored as given and is
     * not read in this class.
     */
    public SafeTask(String tag, String taskName, boolean flag) {
        this.tag = StringNormalizer.normalize(tag);
        this.name = StringNormalizer.normalize(taskName);
        this.flag = flag;
    }

    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable e) {
            LogUtils.error(tag, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 237), name), e);
        }
    }
}
