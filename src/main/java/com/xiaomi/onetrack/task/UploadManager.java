/*
 * Sends stored events to a server in batches. dispatch passes a retry count and an immediacy flag
 * to a RetryHandler bound to a background HandlerThread, which is started once when the singleton
 * is built. uploadBatch repeatedly pulls a batch for one network type from EventStore, turns it
 * into a JSON string, gzip-compresses it, encrypts it with a key read from CloudConfig, and posts
 * it. The server's JSON reply decides success. Events are deleted from the store only after their
 * batch succeeds, so a failed batch stays stored.
 */
package com.xiaomi.onetrack.task;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.CloudConfigManager;
import com.xiaomi.onetrack.crypto.SecretKeyCrypto;
import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.crypto.CloudConfig;
import com.xiaomi.onetrack.http.HttpUtil;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadManager {
    public static final String PRIMARY_KEY = null;
    public static final String SECONDARY_KEY = null;
    public static final String TERTIARY_KEY = null;
    private static final String TAG = null;
    private static final String PREFIX = null;
    private static final String SUFFIX = null;

    /**
     * Assigned once in the constructor; dispatch only logs an error if it is still null.
     */
    private RetryHandler handler;

    // 单例实现（静态内部类持有实例）
    public static UploadManager getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM initializes this holder class, and so creates the single UploadManager and its
     * worker thread, on the first getInstance call only; class initialization guarantees that
     * creation happens once even when threads race.
     */
    public static class InstanceHolder {
        private static final UploadManager INSTANCE = new UploadManager();

        private InstanceHolder() {
        }

        public static UploadManager getInstance() {
            return INSTANCE;
        }
    }

    private UploadManager() {
        startWorkerThread();
    }

    private void startWorkerThread() {
        HandlerThread workerThread = new HandlerThread(HexDecryptUtils.decrypt(new byte[]{}, 153));
        // start must come before getLooper, because an unstarted HandlerThread has no looper for
        // RetryHandler to bind to; after this, all scheduled work runs on this one thread.
        workerThread.start();
        handler = new RetryHandler(workerThread.getLooper());
    }

    /**
     * 调度上传任务。
     */
    public synchronized void dispatch(int retryCount, boolean immediate) {
        // Synchronized, so concurrent callers reach the handler one at a time; both arguments pass
        // through unchanged and their meaning is left to RetryHandler.
        if (handler != null) {
            handler.schedule(retryCount, immediate);
        } else {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 215), HexDecryptUtils.decrypt(new byte[]{}, 72));
        }
    }

    // 状态码 0: 成功; -3: 刷新配置并返回失败; 其他: 记录错误
    private boolean handleResponse(String respBody) {
        // Stays false unless status 0 is read, so an unparsable body, -3 and any other code all
        // count as failure; optInt yields 0 when the field is absent, so a reply without it counts
        // as success.
        boolean isSuccess = false;
        try {
            JSONObject respJson = new JSONObject(respBody);
            int statusCode = respJson.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 132));
            if (statusCode == 0) {
                Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 218), HexDecryptUtils.decrypt(new byte[]{}, 30));
                CloudConfigManager.handleConfigAsync(respJson);
                isSuccess = true;
            } else if (statusCode == -3) {
                Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 236), Base64DecryptUtils.decrypt(new byte[]{}, 41));
                // The config is refreshed but false is still returned, so the current batch
                // remains stored for a later attempt.
                CloudConfig.getInstance().fetchConfig();
            } else {
                Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 252), HexDecryptUtils.decrypt(new byte[]{}, 89) + statusCode);
            }
        } catch (Exception e) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 140), HexDecryptUtils.decrypt(new byte[]{}, 11), e);
        }
        return isSuccess;
    }

    /**
     * 从数据库批量取事件、压缩加密、上传。
     *
     * @return 上传失败时为 false，否则为 true
     */
    public boolean uploadBatch(int networkType) {
        Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 53), Base64DecryptUtils.decrypt(new byte[]{}, 172));

        EventBatch batch;
        while (true) {
            // Each pass queries a fresh batch; null means nothing is left for this network type,
            // which counts as success.
            batch = EventStore.getInstance().queryEvents(networkType);
            if (batch == null) {
                Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 105),
                        HexDecryptUtils.decrypt(new byte[]{}, 22) + networkType);
                return true;
            }
            // The ids are captured before sending so that exactly the events that were sent are
            // deleted afterwards.
            ArrayList<Long> ids = batch.eventIds;
            // 上传本批次
            boolean uploadSuccess = uploadPayload(batch.events);
            Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 166),
                    Base64DecryptUtils.decrypt(new byte[]{}, 141) + uploadSuccess);

            if (!uploadSuccess) {
                // 失败: 立即停止，保留数据库中的事件不删除
                return false;
            }
            // 成功: 从数据库删除已上传事件
            int deleted = EventStore.getInstance().deleteByIds(ids);
            // Stopping here matters because the sent events are still stored, and another query
            // would fetch them again; true is returned because the upload itself succeeded.
            if (deleted == 0) {
                // 数据库删除失败，停止
                Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 1), new Throwable());
                return true;
            }

            // 如果最后一批事件，退出循环
            if (batch.isLast) {
                break;
            }
            // 非最后一批 → 紧接着取下一批
        }
        // 最后一批且成功
        Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 240), HexDecryptUtils.decrypt(new byte[]{}, 93) + networkType);
        return true;
    }

    private boolean uploadPayload(JSONArray jsonArray) {
        boolean isSuccess = false;
        try {
            // 1. 构建请求URL和请求体
            String url = AppInfo.getInstance().getUploadUrl();
            String jsonStr = jsonArray.toString();
            Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 76),
                    HexDecryptUtils.decrypt(new byte[]{}, 189) + jsonStr);
            // 2. GZip压缩
            byte[] compressBytes = gzipCompress(jsonStr);
            // 3. AES加密
            byte[] encryptedBytes = encrypt(compressBytes);
            Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 71),
                    HexDecryptUtils.decrypt(new byte[]{}, 172) + jsonStr.length() + HexDecryptUtils.decrypt(new byte[]{}, 131)
                            + encryptedBytes.length);
            // 4. HTTP POST发送数据
            String result = HttpUtil.post(url, encryptedBytes);
            Logger2.d(Base64DecryptUtils.decrypt(new byte[]{}, 237), Base64DecryptUtils.decrypt(new byte[]{}, 83) + result);
            // 5. 根据服务器返回状态处理
            if (!TextUtils.isEmpty(result)) {
                isSuccess = handleResponse(result);
            }
        } catch (Exception e) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 223), e);
        }
        return isSuccess;
    }

    private static byte[] gzipCompress(String content) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gZipOutputStream = null;
        try {
            // The buffer starts at the input's encoded byte length, e.g. 1000 for a 1000-byte
            // payload; gzip output is usually smaller, so the buffer rarely grows.
            byteArrayOutputStream = new ByteArrayOutputStream(
                    content.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 127)).length);
            gZipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZipOutputStream.write(content.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 166)));
            // finish writes the gzip trailer; calling toByteArray before it would return an
            // incomplete stream.
            gZipOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 54), HexDecryptUtils.decrypt(new byte[]{}, 103) + e.toString());
            return null;
        } finally {
            // Both streams are closed after the array has been copied out, and closing a
            // ByteArrayOutputStream does not affect that copy.
            IoUtils.closeQuietly(byteArrayOutputStream);
            IoUtils.closeQuietly(gZipOutputStream);
        }
    }

    private byte[] encrypt(byte[] plainData) {
        // A null here comes from failed compression.
        if (plainData == null) {
            Logger2.e(Base64DecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 172));
            return null;
        }
        CloudConfig cloudConfig = CloudConfig.getInstance();
        // The key is the first element of the config pair, decoded through Base64Codec, and is
        // read on every call, so a refreshed config changes the key used for later batches.
        byte[] aesKey = Base64Codec.decode(cloudConfig.getConfigPair()[0]);
        return SecretKeyCrypto.encrypt(plainData, aesKey);
    }
}
