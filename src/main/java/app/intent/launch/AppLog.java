/*
 * Writes tagged Android log lines, filtered by a global level. Debug and error messages pass
 * through threadTag and then printChunked. logException writes one error line with a masked stack
 * trace. Debug output needs level 3 or more and errors need 0 or more, so the default of 1 shows
 * only errors and a negative level silences everything.
 */
package app.intent.launch;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.regex.Matcher;

/**
 * 打印工具
 */
public class AppLog {

    /**
     * Base tag that threadTag puts first in every built tag; it is public and static, so changing
     * it affects all later lines.
     */
    public static String tag = HexDecryptUtils.decrypt(new byte[]{}, 253);

    //日志级别：>=0 输出错误，>=3 输出调试
    public static int level = 1;

    /**
     * Read once when the class loads; threadTag compares the calling thread's id with it to label
     * main-thread lines.
     */
    public static long mainThreadId = Looper.getMainLooper().getThread().getId();

    public static String threadTag(String logTag) {
        String threadFiled;
        if (mainThreadId == Thread.currentThread().getId()) {
            threadFiled = HexDecryptUtils.decrypt(new byte[]{}, 162);
        } else {
            // Off the main thread the label is the thread name, or its numeric id when the name is
            // empty.
            threadFiled = TextUtils.isEmpty(Thread.currentThread().getName()) ? String.valueOf(Thread.currentThread().getId()) : Thread.currentThread().getName();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(tag);
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 56));
        sb.append(logTag);
        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 45));

        if (!TextUtils.isEmpty(null)) {
            sb.append((String) null);
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 57));
        }
        if (!TextUtils.isEmpty(null)) {
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 102));
            sb.append((String) null);
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 195));
            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 115));
        }
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 36));
        sb.append(threadFiled);
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 76));
        return sb.toString();
    }

    /**
     * 输出一些无关紧要的debug日志
     */
    public static void logDebug(String tag, String msg) {
        if (level >= 3) {
            String realTag = threadTag(tag);
            printChunked(realTag, msg, 3);
        }
    }

    /**
     * 输出异常日志
     */
    public static void logException(String tag, String msg, Throwable throwable) {
        if (level >= 0) {
            String realTag = threadTag(tag);

            Matcher matcher = Patterns.IP_ADDRESS.matcher(Log.getStackTraceString(throwable));
            String traces = matcher.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 1));

            Log.e(realTag, msg + HexDecryptUtils.decrypt(new byte[]{}, 15) + traces);
        }
    }

    public static void logDebugObjects(String tag, Object... msg) {
        if (level >= 3) {
            StringBuilder builder = new StringBuilder();
            // Arguments are joined with no separator and null ones are dropped, so ("a", null, 5)
            // becomes "a5"; the level check comes first so nothing is built when debug is off.
            for (Object temp : msg) {
                if (temp != null) {
                    builder.append(temp.toString());
                }
            }
            logDebug(tag, builder.toString());
        }
    }

    /**
     * 错误，必须全部打印
     */
    public static void logErrorMessage(String tag, String msg) {
        if (level >= 0) {
            String realTag = threadTag(tag);
            printChunked(realTag, msg, 0);
        }
    }

    private static int chunkSize = 3000;

    public static void printChunked(String realTag, String msg, int levels) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // max is length / chunkSize and the loop runs to max inclusive: 7000 characters give
        // chunks 0–3000, 3000–6000 and 6000–7000, while 6000 characters reach i = 2 with start
        // equal to end, which start < end skips.
        for (int i = 0, max = msg.length() / chunkSize; i <= max; i++) {
            int start = i * chunkSize;
            int end = Math.min(msg.length(), (i + 1) * chunkSize);
            if (start < end) {
                String chunk = msg.substring(start, end);
                // levels 0 to 4 map to error, warn, info, debug and verbose; any other value
                // prints nothing.
                switch (levels) {
                    case 0:
                        Log.e(realTag, chunk);
                        break;
                    case 1:
                        Log.w(realTag, chunk);
                        break;
                    case 2:
                        Log.i(realTag, chunk);
                        break;
                    case 3:
                        Log.d(realTag, chunk);
                        break;
                    case 4:
                        Log.v(realTag, chunk);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
