/*
 * Writes messages to the Android log under a tag built by prefixing a fixed decoded tag to the
 * caller's tag, and picks the Log method by priority. Output is dropped only when the enabled flag
 * is off and the system log level for the fixed tag rejects the priority. When that level allows
 * the priority, each message is prefixed with the caller's class, method and line.
 */
package ads.banner.util.model.host.logging;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

/**
 * 打印log的统一管理处
 */
public class DownloadState implements PlaceholderStub {

    //是否允许输出
    public boolean enabled = true;
    public String logTag = HexDecryptUtils.decrypt(new byte[]{}, 246);

    @Override
    public void log(int priority, String tag, String msg, Throwable tr) {

        // Log.isLoggable reads the system setting for logTag, so output can be switched on from
        // outside the app even when enabled is false.
        boolean enableSetTags = Log.isLoggable(logTag, priority);
        if (!enabled && !enableSetTags) {
            return;
        }

        //动态设置了排查日志 显示 类名 method 等
        if (enableSetTags) {
            StackTraceElement[] elements = Thread.currentThread().getStackTrace();
            // A fixed stack index picks one frame, so adding or removing a call layer between the
            // logging site and here changes which caller is reported.
            StackTraceElement stack = elements[5];
            String className = stack.getClassName();
            String methodName = stack.getMethodName();
            int lineNum = stack.getLineNumber();
            // If the separator is absent, lastIndexOf returns -1 and the full class name is kept.
            className = className.substring(className.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 202)) + 1);
            msg = className + Base64DecryptUtils.decrypt(new byte[]{}, 251)
                    + methodName
                    + HexDecryptUtils.decrypt(new byte[]{}, 127)
                    + lineNum
                    + Base64DecryptUtils.decrypt(new byte[]{}, 85) + msg;
        }
        tag = logTag + tag;
        switch (priority) {
            case Log.VERBOSE:
                Log.v(tag, msg, tr);
                break;
            case Log.DEBUG:
                Log.d(tag, msg, tr);
                break;
            case Log.INFO:
                Log.i(tag, msg, tr);
                break;
            case Log.WARN:
                Log.w(tag, msg, tr);
                break;
            case Log.ERROR:
                Log.e(tag, msg, tr);
                break;
            // Unlisted priorities such as Log.ASSERT fall back to info level and drop the
            // throwable.
            default:
                Log.i(tag, msg);
                break;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
