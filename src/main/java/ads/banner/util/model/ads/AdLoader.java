/*
 * Sends HTTP requests through one shared OkHttp client and packs each reply's status code, message
 * and body into an EventReporter. A lazily built single instance holds the client, whose timeouts
 * come from an AppContext2 read once in the constructor. The post helpers wrap a string or byte
 * payload in a request body and pass it to requestString or requestBytes, which block until the
 * server answers. The get, post and requestAsync methods first use appendParams to add query pairs
 * to the URL; requestAsync queues its call and reports the result to a listener.
 */
package ads.banner.util.model.ads;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Callback;

import ads.banner.util.model.host.ads.AppContext2;
import ads.banner.util.model.host.ads.EventReporter;
import ads.banner.util.model.logging.Logger2;

public class AdLoader {

    public static String TAG = "HttpClientManager";

    /**
     * Created at most once by getInstance; every later call returns this same object and its
     * client.
     */
    public static AdLoader adInfo;//http请求单利对象

    public AppContext2 adView;//http请求基础配置

    public OkHttpClient client;//http客户端对象

    /**
     * Status code that requestAsync stores when a call fails before any response arrives, so
     * listeners can tell it apart from a real HTTP code.
     */
    public static int defaultValue = -1;

    /**
     * Guards creation of the single instance; nothing else takes this lock.
     */
    public static ReentrantLock adListener = new ReentrantLock();

    /**
     * Checks for null once outside the lock and again inside, so threads that reach the lock
     * together still build only one AdLoader.
     */
    public static AdLoader getInstance() {
        if (adInfo == null) {
            adListener.lock();
            if (adInfo == null) {
                adInfo = new AdLoader();
            }
            adListener.unlock();
        }
        return adInfo;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * All three timeouts are read from the AppContext2 made here and apply to every request sent
     * through this client.
     */
    public AdLoader() {
        try {

            adView = new AppContext2();

            //构建http客户端对象
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // The limit values are taken as seconds; the same unit is used for the connect, read
            // and write limits.
            builder.connectTimeout(adView.limitA, TimeUnit.SECONDS);

            builder.readTimeout(adView.limitB, TimeUnit.SECONDS);

            builder.writeTimeout(adView.limitC, TimeUnit.SECONDS);

            //取消代理
            builder.proxy(Proxy.NO_PROXY);

            client = builder.build();

        } catch (Exception e) {
        }
    }


    /**
     * 以post方式请求数据，返回字符串
     */
    public EventReporter postString(String url, String json) {
        //根据传入的参数封装一个请求体
        RequestBody formBody = RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 108)), json);
        // Any content-type string and any JSON text are passed through unchanged to requestString.
        return requestString(url, formBody);
    }

    /**
     * 以post方式请求数据，以byte字节方式请求服务器，返回字符串
     */
    public EventReporter postBytesString(String url, byte[] json) {
        //根据传入的参数封装一个请求体
        RequestBody formBody = RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 11)), json);
        return requestString(url, formBody);
    }

    /**
     * 以post方式请求数据，以byte字节方式请求服务器，返回byte字节
     */
    public EventReporter postBytes(String url, byte[] json) {
        //根据传入的参数封装一个请求体
        RequestBody formBody = RequestBody.create(MediaType.parse(Base64DecryptUtils.decrypt(new byte[]{}, 166)), json);
        return requestBytes(url, formBody);
    }

    /**
     * 同步请求服务器，返回字符串数据
     */
    public EventReporter requestString(String url, RequestBody param) {

        // Logs the URL and the body object's string form before sending.
        Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 254) + url + Base64DecryptUtils.decrypt(new byte[]{}, 138) + param.toString());

        //构建一个Request对象
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(param);
        //构建一个Request对象
        Request request = builder.build();
        //同步请求服务的接收返回数据
        Response response;
        // Created before the call so that a failed request still returns an object, just without
        // the fields set in the try block.
        EventReporter result = new EventReporter();
        try {
            //同步请求服务器的接收，返回数据response
            response = client.newCall(request).execute();

            result.setDefaultValue(response.code());
            result.setClient(response.message());
            // The body is read fully into a string here, so large replies are held in memory at
            // once.
            result.setAdInfo(response.body().string());

        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * 同步请求服务器，返回byte字节数据
     */
    public EventReporter requestBytes(String url, RequestBody param) {

        Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 120) + url + Base64DecryptUtils.decrypt(new byte[]{}, 240) + param.toString());

        //构建一个Request对象
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.post(param);
        //构建一个Request对象
        Request request = builder.build();
        //同步请求服务的接收返回数据
        Response response;
        EventReporter result = new EventReporter();
        try {
            //同步请求服务器的接收，返回数据response
            response = client.newCall(request).execute();

            result.setDefaultValue(response.code());
            result.setClient(response.message());
            // Same flow as requestString, except the body is kept as raw bytes through setAdView
            // instead of a string.
            result.setAdView(response.body().bytes());

        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage());
        }
        return result;
    }


    /**
     * 以get方式请求数据
     */
    public EventReporter get(String url) {
        // Passing a null map makes appendParams return the URL unchanged.
        return post(url, null);
    }

    /**
     * 同步请求数据，参数拼接到url
     */
    public EventReporter post(String url, Map<String, String> param) {

        // Builds a GET request, not a POST: the map entries go into the URL and no body is sent.
        String enableParams = appendParams(url, param);
        Request.Builder builder = new Request.Builder();
        builder.url(enableParams);
        builder.get();
        Request request = builder.build();
        //同步请求服务的接收返回数据
        Response response;
        EventReporter result = new EventReporter();
        try {
            //同步请求服务器的接收，返回数据response
            response = client.newCall(request).execute();

            result.setDefaultValue(response.code());
            result.setClient(response.message());
            result.setAdInfo(response.body().string());

        } catch (Exception e) {
            // Unlike the other methods, failures here are printed to the error stream instead of
            // being sent to Logger2.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 异步请求数据，参数拼接到url，结果通过回调返回
     */
    public void requestAsync(String url, Map<String, String> param, PlaceholderStub.CacheItem2 listener,
                    String tag) {

        try {

            String enableParams = appendParams(url, param);

            Request.Builder builder = new Request.Builder();
            builder.url(enableParams);
            // The tag is stored on the request, so OkHttp calls can later be matched by this
            // value.
            builder.tag(tag);
            builder.get();
            Request request = builder.build();
            final EventReporter result = new EventReporter();

            Call call = client.newCall(request);
            // enqueue returns at once; OkHttp runs one of the two callbacks later on its own
            // worker thread, so the listener must not assume it runs on the caller's thread.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    Logger2.d(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 50) + e.toString());

                    // 异步请求失败,通知回调返回失败信息
                    if (listener != null) {
                        // The message of the IOException becomes the result's message field in
                        // place of an HTTP reason phrase.
                        result.setDefaultValue(defaultValue);
                        result.setClient(e.getMessage());
                        listener.onResult(result);
                    }

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    Logger2.d(getTag(), Base64DecryptUtils.decrypt(new byte[]{}, 201) + response.toString());

                    // 异步请求成功,通知回调返回成功信息
                    if (listener != null) {
                        // Any response the server sends, including error codes, arrives here, so
                        // listeners must check the stored code themselves.
                        result.setDefaultValue(response.code());
                        result.setClient(response.message());
                        result.setAdInfo(response.body().string());
                        listener.onResult(result);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the URL string by appending each key and value as they are, with no encoding, in the
     * map's iteration order.
     */
    public final String appendParams(String requestURI, Map<String, String> params) {

        if (params == null) {
            return requestURI;
        }

        StringBuilder builder = new StringBuilder(requestURI);
        boolean isFirstTag = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Only the first entry can use the opening separator pair, and only when the URL lacks
            // the checked marker. For example, with entries a=1 and b=2 and no marker in the URL,
            // a uses this pair and b uses the pair below. If the URL has the marker, both use the
            // pair below.
            if (isFirstTag && !requestURI.contains(HexDecryptUtils.decrypt(new byte[]{}, 231))) {
                builder.append(HexDecryptUtils.decrypt(new byte[]{}, 154));
                builder.append(entry.getKey());
                builder.append(HexDecryptUtils.decrypt(new byte[]{}, 20));
                builder.append(entry.getValue());
                isFirstTag = false;
                continue;
            }
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 103));
            builder.append(entry.getKey());
            builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 142));
            builder.append(entry.getValue());
        }

        // An empty map yields the original URL, because the loop appends nothing.
        return builder.toString();
    }
}
