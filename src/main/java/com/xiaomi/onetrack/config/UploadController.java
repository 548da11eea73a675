/*
 * Process-wide static checks that decide whether and when event data may be uploaded. They cover a
 * device-ID check, a volatile pause flag behind synchronized accessors, a retry interval picked
 * from fetched config by attempt count, and a network availability check.
 */
package com.xiaomi.onetrack.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.CloudConfig;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.CommonUtil;
import com.xiaomi.onetrack.util.Logger2;

import java.util.Map;

/**
 * 数据上传相关的状态判断
 */
public class UploadController {

    private static String tag = Base64DecryptUtils.decrypt(new byte[]{}, 215);

    /**
     * 默认不暂停
     */
    private static volatile boolean paused = false;

    /**
     * 默认开启
     */
    private static volatile boolean enabled = true;

    /**
     * 判断数据是否允许上传：
     *  ID 对均不为空，且不是特殊机型
     */
    public static boolean isDeviceIdValid() {
        // Needs both entries of the ID pair to be non-empty and the device not flagged as special.
        // Any exception, for example a null pair or one shorter than two entries, returns false,
        // which blocks uploads.
        try {
            String[] idPair = CloudConfig.getInstance().getConfigPair();
            boolean isValidId = !TextUtils.isEmpty(idPair[0]) && !TextUtils.isEmpty(idPair[1]);
            boolean isSpecialDevice = CommonUtil.isSpecialDevice(tag);
            boolean isValid = isValidId && !isSpecialDevice;
            return isValid;
        } catch (Exception e) {
            Logger2.log(tag, Base64DecryptUtils.decrypt(new byte[]{}, 184), e);
            return false;
        }
    }

    /****************
     * 以下为数据上传的模块级开关
     *****************/

    /**
     * 判断数据上传是否处于暂停状态
     */
    public static synchronized boolean isPaused() {
        return paused;
    }

    /**
     * 设置数据上传处于暂停状态
     */
    public static synchronized void setPaused(boolean paused) {
        UploadController.paused = paused;
    }

    /**
     * 返回数据上传时间间隔，根据上传次数从配置的间隔列表中取值
     */
    public static int getIntervalMillis(int count) {
        // In debug mode uploads are never delayed.
        if(Logger2.debugMode) {//测试调用不需要 间隔上传
            Logger2.log(tag, HexDecryptUtils.decrypt(new byte[]{}, 153));
            return 0;
        } else {
            // Default of 60000 ms, used whenever the configured lookup below fails.
            int intervalMillis = 60 * 1000;
            try {
                Map<Integer, Integer> intervals = ConfigFetcher.getIntervals();
                // Reads the entry for count + 1, so attempt count 0 uses key 1. If the map has no
                // such key, get returns null and unboxing throws; the exception is swallowed and
                // the 60000 ms default stays. For example, count 2 with no key 3 gives 60000.
                intervalMillis = intervals.get(count + 1);
            } catch (Exception e) {
            }
            Logger2.log(tag, HexDecryptUtils.decrypt(new byte[]{}, 170) + intervalMillis);
            return intervalMillis;
        }
    }

    /**
     * 是否已经连接网络
     *
     * @return true 网络可用，false 网络不可用
     */
    public static boolean isConnected() {
        return NetworkUtils.isNetworkAvailable();
    }
}
