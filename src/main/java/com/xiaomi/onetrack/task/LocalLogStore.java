/*
 * Keeps a date-named local log file of encrypted, Base64-encoded JSON lines and hands them back to
 * a LogCallback. appendLogLine, called directly by writeLog or on AsyncExecutor by postLog,
 * appends one tag/message record. uploadPendingLogs starts a LogReplayTask, which calls readLogs,
 * then purgeOldLogs, then setUploading(false). The volatile flags uploading and hasPendingLogs
 * gate replays, and the methods that read, write or delete log files are synchronized on the
 * class.
 */
package com.xiaomi.onetrack.task;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.LogCallback;
import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.util.AsyncExecutor;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class LocalLogStore {
    public static final long STATE_IDLE = 0;
    public static final long STATE_ACTIVE = 1;
    public static final long STATE_PENDING = 2;
    /**
     * String.format pattern filled with the formatted current date; appendLogLine, purgeOldLogs
     * and readLogs each rebuild today's file name the same way.
     */
    private static String fileNameFormat = Base64DecryptUtils.decrypt(new byte[]{}, 173);
    /**
     * SimpleDateFormat is not thread-safe; it is used only inside class-synchronized methods.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 15));
    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Starts true, so the first canUpload allows a replay before any file scan. It is set true on
     * each append and whenever readLogs returns records, and false when purge finds no directory
     * or an empty one.
     */
    private volatile static boolean hasPendingLogs = true;

    /**
     * Returns at once; the write happens later on AsyncExecutor.
     */
    public static void postLog(final String tag, final String message) {
        AsyncExecutor.execute(new LogWriteTask(tag, message));
    }

    /**
     * Runs on the caller's thread and blocks on the class lock.
     */
    public static void writeLog(String tag, String message) {
        appendLogLine(tag, message);
    }

    private static synchronized void appendLogLine(String tag, String message) {
        String dateString = dateFormat.format(new Date());
        String logFileName = String.format(fileNameFormat, dateString);
        File file = new File(getLogDirectory(), logFileName);
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            // Parent directories are created only when missing, so FileWriter in append mode has a
            // directory to open the file in.
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    String parent = file.getParentFile().getAbsolutePath();
                    File parentFile = new File(parent);
                    parentFile.mkdirs();
                    file.createNewFile();
                }
            }
            JSONObject newLog = new JSONObject();
            newLog.put(HexDecryptUtils.decrypt(new byte[]{}, 51), tag);
            newLog.put(Base64DecryptUtils.decrypt(new byte[]{}, 173), message);
            // Each record becomes one line, the encrypted JSON in Base64, which readLogs reverses
            // line by line.
            byte[] encryptLog = EventStore.encrypt(newLog.toString());
            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(Base64Codec.encode(encryptLog));
            bufferedWriter.newLine();
            // Reached only after the write succeeded; an exception skips it.
            hasPendingLogs = true;
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 141), HexDecryptUtils.decrypt(new byte[]{}, 78) + e.toString());
            e.printStackTrace();
        } finally {
            // Closing the buffered writer flushes it first; the plain writer is closed as well in
            // case BufferedWriter construction failed.
            IoUtils.closeQuietly(bufferedWriter);
            IoUtils.closeQuietly(fileWriter);
        }
    }

    private static String getLogDirectory() {
        return AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator + HexDecryptUtils.decrypt(new byte[]{}, 247);
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
    public static final String LOG_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 158);
    public static final String LOG_DIR = HexDecryptUtils.decrypt(new byte[]{}, 203);

    /**
     * 设置是否正在上传本地日志的标志位
     *
     * @param pending 是否上传
     * @return 设置后的值
     */

    private volatile static boolean uploading = false;

    /**
     * Returns its argument so callers can use the new value in an expression.
     */
    public static boolean setUploading(boolean pending) {
        uploading = pending;
        return pending;
    }

    private static final String flagFileName = Base64DecryptUtils.decrypt(new byte[]{}, 132);
    /**
     * 检查标志文件是否不存在
     */
    public static boolean isMarkerAbsent() {
        File flagFile = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 56));
        return !flagFile.exists();
    }

    /**
     * 判断是否可以上传，是一个上传条件
     */
    public static boolean canUpload() {
        // Both must hold: no replay running and logs possibly pending.
        return !uploading && hasPendingLogs;
    }

    /**
     * 上传持久化的日志
     */
    public static synchronized void uploadPendingLogs(LogCallback callback) {
        // The check here and the setting of uploading happen under the same class lock, so two
        // concurrent calls cannot both start a replay; uploading stays true until LogReplayTask
        // clears it.
        if (!canUpload()) {
            return;
        }
        // With a null callback or the marker file present, nothing starts and uploading stays
        // false.
        if (callback != null && isMarkerAbsent()) {
            uploading = true;
            AsyncExecutor.execute(new LogReplayTask(callback));
        }
    }

    private static final String pendingMarkerName = Base64DecryptUtils.decrypt(new byte[]{}, 255);

    /**
     * On success, true leaves the first file and removes the second, and false does the reverse.
     * An IOException from createNewFile is logged and skips that branch's deletion.
     */
    public static void setMarker(boolean pending) {
        File markerFile = new File(AppContext.getContext().getFilesDir(), HexDecryptUtils.decrypt(new byte[]{}, 181));
        File pendingMarkerFile = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 25));
        try {
            if (pending) {
                markerFile.createNewFile();
                if (pendingMarkerFile.exists()) {
                    pendingMarkerFile.delete();
                }
            } else {
                pendingMarkerFile.createNewFile();
                if (markerFile.exists()) {
                    markerFile.delete();
                }
            }
        } catch (IOException e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 224), HexDecryptUtils.decrypt(new byte[]{}, 65) + pending + HexDecryptUtils.decrypt(new byte[]{}, 126), e);
        }
    }

    public static synchronized void purgeOldLogs(boolean removeAll) {
        try {
            File logDir = new File(getLogDirectory());
            // No directory means nothing to replay, so the pending flag is cleared.
            if (!logDir.exists() || !logDir.isDirectory()) {
                hasPendingLogs = false;
                return;
            }
            String dateString = dateFormat.format(new Date());
            String logFileName = String.format(fileNameFormat, dateString);

            File[] files = logDir.listFiles();
            // If listFiles returns null, the loop throws and the catch logs it, leaving
            // hasPendingLogs unchanged.
            for (int i = 0; i < files.length; i++) {
                // With removeAll false, today's file is kept (case-insensitive name match) and
                // every other regular file is deleted; with true, all files go. Subdirectories are
                // never deleted. Example: with today's and yesterday's files present, false
                // deletes only yesterday's.
                if (files[i].isFile() && (removeAll || !files[i].getName().equalsIgnoreCase(logFileName))) {
                    files[i].delete();
                }
            }
            // Only an empty directory clears the flag; a leftover subdirectory keeps it true.
            if (logDir.listFiles().length == 0) {
                hasPendingLogs = false;
            }
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 236) + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 读取本地持久化好的日志，最多返回最后100条
     */
    public static synchronized List<JSONObject> readLogs() {
        // Only today's file is read; older files are ignored.
        String dateString = dateFormat.format(new Date());
        String logFileName = String.format(fileNameFormat, dateString);
        File file = new File(getLogDirectory(), logFileName);
        // Returns null rather than an empty list; LogReplayTask checks for both.
        if (!file.exists()) {
            return null;
        }
        List<JSONObject> logs = new ArrayList<JSONObject>();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            String line;
            // A line that fails to decode, decrypt or parse ends the loop, and records read before
            // it are still returned.
            while ((line = bufferedReader.readLine()) != null) {
                byte[] decodeBytes = Base64Codec.decode(line);
                String decryptString = EventStore.decrypt(decodeBytes);
                JSONObject jsonObject = new JSONObject(decryptString);
                logs.add(jsonObject);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 8) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(fileReader);
        }
        // Keeps the newest 100 in file order; with 250 lines, subList(150, 250) returns records
        // 151 to 250 as a view of the list.
        if (logs.size() > 100) {
            logs = logs.subList(logs.size() - 100, logs.size());
        }
        if (logs.size() > 0) {
            hasPendingLogs = true;
        }
        return logs;
    }
}
