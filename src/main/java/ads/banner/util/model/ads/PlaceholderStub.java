/*
 * Wraps the AdLoader singleton with synchronous and asynchronous ad fetches that return an
 * EventReporter. fetch and prefetch put the ad position into a RequestBody and pass it through
 * request, which logs the placement and body and then delegates to AdLoader.requestString.
 * fetchWithParams calls AdLoader.post instead and turns any exception into an empty EventReporter.
 * load runs prefetch on the TaskExecutor pool and hands the result to the listener through
 * Logger3.post.
 */
package ads.banner.util.model.ads;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import ads.banner.util.model.handler.Logger3;
import ads.banner.util.model.host.ads.EventReporter;

public class PlaceholderStub {

    /**
     * init calls AdLoader.getInstance, so the singleton is obtained before any request goes out.
     */
    public PlaceholderStub() {
        new AdInitializer();
        init();
    }



    /**
     * The log message is built from decrypted text plus callback.toString(), so a null callback
     * throws before AdLoader is reached.
     */
    public final EventReporter request(String placement, RequestBody callback) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 238) + placement
                + HexDecryptUtils.decrypt(new byte[]{}, 56)
                + callback.toString();
        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 151), message);
        return AdLoader.getInstance()
                .requestString(placement, callback);
    }

    /**
     * 初始化
     */
    public final void init() {
        AdLoader.getInstance();
    }

    /**
     * SDK 加载完成广告回调
     */
    public interface CacheItem2 {
        public void onResult(EventReporter ad);
    }


    /**
     * 异步拉取广告
     */
    public void load(final String bizId, final String adPosition, final CacheItem2 listener) {
        ads.banner.util.model.ThreadPool.TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // This runs on the pool thread, so the blocking prefetch stays off the caller's
                // thread.
                final EventReporter result = prefetch(bizId, adPosition);
                Logger3.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener is allowed: the fetch still runs, and its result is
                        // dropped.
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * 同步拉取广告
     */
    public EventReporter fetch(String bizId, String adPosition) {
        return request(bizId, RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 141)), adPosition));
    }

    /**
     * 带参数同步拉取广告，失败时返回空结果
     */
    public EventReporter fetchWithParams(String bizId, Map<String, String> params) {
        try {
            return AdLoader.getInstance()
                    .post(bizId, params);
        } catch (Exception e) {
            // An exception from post gives the caller a new EventReporter instead of propagating.
            return new EventReporter();
        }
    }

    /**
     * 同步预取广告
     */
    public EventReporter prefetch(String bizId, String adPosition) {
        return request(bizId, RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 39)), adPosition));
    }

    /**
     * Passes null params, which fetchWithParams forwards unchanged to AdLoader.post.
     */
    public EventReporter fetch(String bizId) {
        return fetchWithParams(bizId, null);
    }
}
