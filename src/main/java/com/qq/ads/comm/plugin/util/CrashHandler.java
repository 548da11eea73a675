/*
 * Captures uncaught exceptions, saves qualifying stack traces to a cache file, and uploads any
 * saved trace on the next install. scheduleCrashCheck is the entry point. It runs only when a
 * config value is nonzero: it stamps lastCrashTime, then installs the handler about two seconds
 * later. Installing wraps the previous default handler and immediately reports and deletes any log
 * left by an earlier crash. A crash soon after arming also bumps a persistent counter in
 * SharedPreferences.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.report.EventCallback;
import com.qq.e.comm.plugin.report.EventManager;
import com.qq.e.comm.plugin.report.ReportParams;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

public class CrashHandler {
    /**
     * Epoch milliseconds set by scheduleCrashCheck when the handler is armed. recordCrash measures
     * against it, so while it is still 0 the gap is huge and the crash counter is never touched.
     */
    public static long lastCrashTime = 0;
    public static void installCrashHandler() {
        setUncaughtHandler();
    }

    public static void handleCrash(Throwable ex) {
        recordCrash(ex);
    }

    /**
     * Returns null when the cache subdirectory is missing and cannot be created. The same file
     * path is used for writing in recordCrash and for reading in reportSavedCrash.
     */
    public static File getCrashLogFile() {
        File crashCacheDir = new File(GlobalContext.getEnvironment().getContext()
                .getCacheDir(), Base64DecryptUtils.decrypt(new byte[]{}, 195));
        if (!crashCacheDir.exists() &&!crashCacheDir.mkdirs()){
            return null;
        }
        return new File(crashCacheDir, Base64DecryptUtils.decrypt(new byte[]{}, 243));
    }

    public static void recordCrash(Throwable ex) {
        File logFile = getCrashLogFile();
        if (logFile == null) {
            return;
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        String crashLog = sw.toString();

        // Only traces that contain a fixed substring are written to disk. Other crashes are still
        // counted below but leave no log to upload.
        if (!TextUtils.isEmpty(crashLog) && crashLog.contains(Base64DecryptUtils.decrypt(new byte[]{}, 41))) {
            CacheFileUtil.writeStringToFile(logFile, crashLog);
        }
        // Example: armed at T and crashing at T+2500 gives 2500 ≤ 3000, so the count rises. At
        // T+3500 it does not. Since installation happens about 2000 ms after arming, only the
        // first second or so after install can count.
        long crashDiff = System.currentTimeMillis() - lastCrashTime;
        if (crashDiff <= 3000) {
            incrementCrashCount();
        }
    }

    public static void scheduleCrashCheck() {
        if (GlobalContext.getEnvironment().getConfigManager()
                .getInt(Base64DecryptUtils.decrypt(new byte[]{}, 219), 0) != 0) {
            lastCrashTime = System.currentTimeMillis();
            // The 1000 ms schedule delay plus the 1000 ms sleep inside the task put installation
            // about two seconds after lastCrashTime.
            ThreadPools.scheduler.schedule(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    CrashHandler.installCrashHandler();
                }
            }, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public static void setUncaughtHandler() {
        // The earlier default handler is captured so it can still run after this one records the
        // crash.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handleCrash(e);
                // With a previous handler, termination is left to it. Without one, the process is
                // killed here so it does not outlive the uncaught exception.
                if (previousHandler != null) {
                    previousHandler.uncaughtException(t, e);
                } else {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                }
            }
        });
        // Runs after the new handler is in place, so a log saved by the last crash is sent on the
        // next successful install.
        reportSavedCrash();
    }

    /**
     * 上报crash日志
     */
    public static void reportSavedCrash() {
        File logFile = getCrashLogFile();
        if (logFile == null || !logFile.exists()) {
            return;
        }

        String crashLog = CacheFileUtil.readFileToString(logFile);
        // Deleted right after reading and before the send, so a log is read once, even if the send
        // does not get through.
        logFile.delete();

        if (!TextUtils.isEmpty(crashLog)) {
            LogUtil.d(HexDecryptUtils.decrypt(new byte[]{}, 29) + crashLog);
            ReportParams params = new ReportParams();
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 39), crashLog);
            EventManager.send(9120017, new EventCallback(), 0, params);
        }
    }

    public static void incrementCrashCount() {
        LogUtil.d(Base64DecryptUtils.decrypt(new byte[]{}, 91));
        SharedPreferences configPreferences = GlobalContext.getEnvironment()
                .getContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[] {},
                        94), Context.MODE_PRIVATE);
        int crashCount = configPreferences.getInt(HexDecryptUtils.decrypt(new byte[] {},
                181), 0);
        // The counter is read, incremented and written with commit(), which writes synchronously.
        // That matters here, because the process may be killed right after recordCrash returns.
        configPreferences.edit().putInt(Base64DecryptUtils.decrypt(new byte[]{},
                192), ++crashCount).commit();
    }
}
