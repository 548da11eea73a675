/*
 * Resolves the app's distribution channel from three sources tried in order: HumeSDK, TurboHelper,
 * and a channel string read from the installed APK file. loadChannel caches the first non-empty
 * result in channel, and each source that accepts a value also stores its unstripped form in
 * rawChannel. A value with exactly one underscore and a numeric tail is cut to its head, so
 * "abc_12" becomes "abc" while "a_b_1" and "abc_x" stay whole. Failures in the SDK calls and file
 * reads are caught and logged.
 */
package app.common.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bytedance.applog.convert.hume.readapk.HumeSDK;
import com.kwai.monitor.payload.TurboHelper;

import java.io.File;

import ads.banner.util.model.host.TimeSource.PlaceholderStub;
import app.lib.core.util.log.LogUtils;
import app.tools.apk.reader.FileUtils;

public  class ChannelHelper extends PlaceholderStub {
    /**
     * Cached result of loadChannel; null means not yet resolved, and once set, even to an empty
     * string, loadChannel never resolves again.
     */
    public String channel = null;
    public String rawChannel = null;

    public static ChannelHelper getInstance() {
        return (ChannelHelper) getInstance(ChannelHelper.class);
    }


    public String getRawChannel(Context context) {
        // Loads only while rawChannel is null; if channel is already cached, loadChannel returns
        // without setting rawChannel, so it becomes an empty string here.
        if (rawChannel == null) {
            loadChannel(context);
            if (TextUtils.isEmpty(rawChannel)) {
                rawChannel = "";
            }
        }
        return rawChannel;
    }

    /**
     * Returns an empty string when the first read throws, nothing is found, or the value has 10 or
     * more characters; if the fallback read throws, the outer catch returns null.
     */
    public final String readFileChannel(File file) {
        String fileChannel = "";
        String contents = null;
        try {
            contents = FileUtils.readFromApkWithKillColon(file);
        } catch (Throwable e) {
            e.printStackTrace();
            return fileChannel;
        }
        try {
            if (contents == null) { // 第一种方式读取不到时改用第二种方式读取
                contents = FileUtils.readFileFromApk(file);
            }

            if (TextUtils.isEmpty(contents)) {
                return "";
            }
            if (contents.length() >= 10) {
                return fileChannel;
            }
            rawChannel = contents;
            if (contents.contains("_")) {
                String[] inner = contents.split("_");
                if (inner.length == 2) {
                    try {
                        // Parsing serves only as a numeric check on the suffix; a
                        // NumberFormatException leaves the value whole, as with "abc_x".
                        Integer.parseInt(inner[1]);
                        return contents.split("_")[0];
                    } catch (Throwable e) {
                        // 不是数字
                        e.printStackTrace();
                    }
                }
            }
            fileChannel = contents;
        } catch (Throwable e) {
            e.printStackTrace();
            fileChannel = contents;
        }
        return fileChannel;
    }

    /**
     * Path of the installed APK, or null when application info is missing or the lookup throws.
     */
    public static String getSourceDir(Context context) {
        String result = null;
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                return null;
            }
            result = appInfo.sourceDir;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the TurboHelper channel with a numeric suffix stripped, an empty string for a null
     * context or empty value, or "error_kuaishou" above 30 characters, leaving rawChannel
     * unchanged.
     */
    public final String getKuaishouChannel(Context context) {
        String kuaishouChannel = "";
        if (context == null) {
            return kuaishouChannel;
        }
        try {
            kuaishouChannel = TurboHelper.getChannel(context);
            if (TextUtils.isEmpty(kuaishouChannel)) {
                return "";
            }
            if (kuaishouChannel.length() <= 0) {
                return kuaishouChannel;
            }
            if (kuaishouChannel.length() > 30) {
                return "error_kuaishou";
            } else {
                rawChannel = kuaishouChannel;
                if (kuaishouChannel.contains("_")) {
                    String[] inner = kuaishouChannel.split("_");
                    if (inner.length == 2) {
                        try {
                            Integer.parseInt(inner[1]);
                            kuaishouChannel = kuaishouChannel.split("_")[0];
                        } catch (Throwable e) {
                            // 不是数字
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return kuaishouChannel;
    }

    /**
     * Reads the channel from the installed APK; a null source path gives an empty string.
     */
    public final String getGdtChannel(Context context) {
        String gdtChannel = "";
        String sourceDir = getSourceDir(context);
        if (sourceDir != null) {
            gdtChannel = readFileChannel(new File(sourceDir));
        }
        return gdtChannel;
    }

    /**
     * Each later source is tried only when the earlier one returned empty, so an error marker such
     * as "error_csj" is non-empty and stops the fallback.
     */
    public String loadChannel(Context context) {
        if (channel == null) {
            // 获取头条渠道
            channel = getCsjChannel(context);
            LogUtils.d("", "csj_channel: " + channel);
            if (TextUtils.isEmpty(channel)) {
                // 获取快手渠道
                channel = getKuaishouChannel(context);
            }

            LogUtils.d("", "kuaishou_channel: " + channel);
            if (TextUtils.isEmpty(channel)) {
                // 获取广点通渠道
                channel = getGdtChannel(context);
            }

            LogUtils.d("", "gdt_channel: " + channel);
            if (!TextUtils.isEmpty(channel) && "null".equals(channel)) {
                channel = "";
            }
            // Together with the check above, turns "null" text or a null from readFileChannel into
            // an empty string, which still marks the channel as resolved.
            if (TextUtils.isEmpty(channel)) {
                channel = "";
            }
        }
        LogUtils.d("", "channel: " + channel);
        return channel;
    }


    /**
     * Same rules as getKuaishouChannel but using HumeSDK and returning "error_csj" above 30
     * characters; a failed suffix parse here is ignored without logging.
     */
    public final String getCsjChannel(Context context) {
        String csjChannel = "";
        if (context == null) {
            return csjChannel;
        }

        try {
            csjChannel = HumeSDK.getChannel(context);
            if (TextUtils.isEmpty(csjChannel)) {
                return "";
            }
            if (csjChannel.length() <= 0) {
                return csjChannel;
            }
            if (csjChannel.length() > 30) {
                return "error_csj";
            } else {
                rawChannel = csjChannel;
                if (csjChannel.contains("_")) {
                    String[] inner = csjChannel.split("_");
                    if (inner.length == 2) {
                        try {
                            Integer.parseInt(inner[1]);
                            csjChannel = csjChannel.split("_")[0];
                        } catch (Exception e) {
                            // 不是数字
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return csjChannel;
    }
}
