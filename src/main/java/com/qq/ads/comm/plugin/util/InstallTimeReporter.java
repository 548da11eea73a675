/*
 * Looks up the first-install time of packages listed in SDK config and reports each one as an ad
 * event. loadInstallTimes parses a JSON object of config key to package name, caches key to
 * install time in installTimeCache, and queues the package and time pairs. reportPendingInstalls
 * sends those pairs, one per second, from a private scheduler. getInstallTimesJson exposes the
 * cache, and reportInstall can also be called directly for a single package.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdRequestConfig;
import com.qq.e.comm.plugin.device.DeviceIdType;
import com.qq.e.comm.plugin.core.GlobalContext;
import com.qq.e.comm.plugin.report.AdParamBuilder;

import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallTimeReporter {

    /**
     * Keyed by the config key, not the package name. Entries from earlier loads are never cleared;
     * a repeated key is overwritten.
     */
    public static final Map<String, Long> installTimeCache = new ConcurrentHashMap<String, Long>();

    public static final String logTag = Base64DecryptUtils.decrypt( new byte[] { }, 34);

    /**
     * Returns 0 when the package is not installed (NameNotFoundException). The context must be
     * non-null because it is dereferenced before the try.
     */
    public static long getInstallTime(Context context, String pkg) {
        long installTime = 0;

        final PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(pkg, 0);
            installTime = info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return installTime;
    }

    public static JSONObject getInstallTimesJson() {
        // Gives a snapshot of the cache in which each value is an install time and 0 means not
        // installed.
        return new JSONObject(installTimeCache);
    }

    public static void loadInstallTimes(final Context context) {
        // Both the config key and the default JSON text come from Base64DecryptUtils.decrypt.
        String installTimesJsonString = GlobalContext.getInstance().getSdkConfig()
                .getString(Base64DecryptUtils.decrypt( new byte[] { }, 153),
                        Base64DecryptUtils.decrypt( new byte[] { }, 172));

        try {
            // Only this parse can throw JSONException here. On failure nothing is cached or
            // reported.
            JSONObject json = new JSONObject(installTimesJsonString);

            Iterator<String> keys = json.keys();
            final Stack<Pair<String, Long>> toReportInstallTimes = new Stack<Pair<String, Long>>();
            while (keys.hasNext()) {
                String key = keys.next();
                String pkg = json.optString(key);
                long installTime = getInstallTime(context, pkg);
                LogUtil.debugWithTag(logTag, HexDecryptUtils.decrypt( new byte[] { }, 190), new Object[]{key, pkg, installTime});

                //JSON的key只能是字符串
                installTimeCache.put(key, installTime);

                // A Stack is used, so reports go out in reverse order of the JSON keys: the last
                // key read is sent first.
                toReportInstallTimes.push(new Pair<String, Long>(pkg, installTime));
            }
            // Lookups and caching finish on the calling thread; only the reporting is deferred.
            reportPendingInstalls(context, toReportInstallTimes); //延时逐个上报安装时间记录，防止阻塞当前线程
        } catch (JSONException e) {
            LogUtil.error(logTag, Base64DecryptUtils.decrypt( new byte[] { }, 6), e);
        }

    }

    public static void reportInstall(final Context context, final String pkg, final AdRequestConfig adRequestConfig, String sig) {
        reportInstall(context, pkg, getInstallTime(context, pkg), adRequestConfig ,sig);
    }

    /**
     * Returns silently for a null context or an empty package. Timestamps are stored as strings,
     * and the report uses event id 1006.
     */
    public static void reportInstall(final Context context, final String pkg, final long installTime, final AdRequestConfig adRequestConfig, String sig) {
        if (null == context || TextUtils.isEmpty(pkg)) {
            return;
        }

        JSONObject postData = new JSONObject();
        try {
            postData.put(HexDecryptUtils.decrypt( new byte[] { }, 158), HexDecryptUtils.decrypt( new byte[] { }, 72));
            postData.put(HexDecryptUtils.decrypt( new byte[] { }, 90), DeviceIdType.IMEI.getValue(context));
            postData.put(Base64DecryptUtils.decrypt( new byte[] { }, 243), pkg);
            postData.put(Base64DecryptUtils.decrypt( new byte[] { }, 187), System.currentTimeMillis() + "");
            postData.put(HexDecryptUtils.decrypt( new byte[] { }, 53), installTime + "");

            // 安装类型按安装时间是否大于0区分
            String installType = HexDecryptUtils.decrypt( new byte[] { }, 191);
            // An install time of 0 (package not found) or less selects the alternate install type.
            if (installTime <= 0) {
                installType = Base64DecryptUtils.decrypt( new byte[] { }, 80);
            }

            postData.put(Base64DecryptUtils.decrypt( new byte[] { }, 20), installType);
            AdParamBuilder.report(1006, postData, adRequestConfig, sig);
        } catch (JSONException e) {
            LogUtil.error(logTag, HexDecryptUtils.decrypt( new byte[] { }, 54), e);
        }

    }

    /**
     * Does nothing for a null or empty stack. Otherwise a new single-thread scheduler pops one
     * pair per second starting immediately. With three pairs, reports go out at 0s, 1s and 2s, and
     * the run at 3s finds the stack empty and shuts the executor down.
     */
    public static void reportPendingInstalls(final Context context, final Stack<Pair<String, Long>> pendingInstalls) {
        if (null != pendingInstalls && !pendingInstalls.empty()) {
            final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    if (pendingInstalls.empty()) {
                        executor.shutdown();
                        return;
                    }
                    Pair<String, Long> pair = pendingInstalls.pop();
                    String packageName = pair.first;
                    long installTime = pair.second;

                    // Queued reports carry no AdRequestConfig or signature.
                    InstallTimeReporter.reportInstall(context, packageName, installTime, null, null);
                }
            }, 0, 1, TimeUnit.SECONDS);
        }
    }

}
