/*
 * Downloads banner images over HTTP, keeps them in a disk cache under the app's private storage,
 * and hands decoded bitmaps to callbacks on the main thread. loadImage is the entry point: it
 * serves a cached file through loadFromCache, joins an in-flight request for the same URL, or
 * starts an OkHttp call. When a response arrives, the image may be resampled and compressed
 * (compressBitmap), or saved as-is (saveToDisk), and then delivered through dispatchBitmap or
 * dispatchError. Two maps are shared across threads: adView maps a URL to its cached file path,
 * and defaultValue maps a URL to the callbacks waiting for it. A URL's presence in defaultValue
 * marks its request as in flight until a dispatch removes it.
 */
package ads.banner.util.model.host.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Callback;

import ads.banner.util.model.host.helpers.TaskScheduler;
import ads.banner.util.model.host.helpers.Logger2;
import ads.banner.util.model.host.helpers.CacheKeyUtils;
import ads.banner.util.model.host.tasks.AdLoader;
import ads.banner.util.model.host.tasks.TaskExecutor;

public class PlaceholderStub extends ads.banner.util.model.host.TimeSource.PlaceholderStub {
    /**
     * 本地缓存的图片最大个数
     */
    private final static int CACHE_URLS_MAX_SIZE = 50 * 10;

    /**
     * Shared OkHttp client; every network request in loadImage is enqueued on it asynchronously.
     */
    public OkHttpClient client;

    // 网络地址 -> 本地缓存文件路径
    public LruCache<String, String> adView;
    // 网络地址 -> 等待该图片的回调
    public ConcurrentHashMap<String, Set<CacheItem2>> defaultValue;

    @Deprecated
    public PlaceholderStub() {
        // adView keeps at most CACHE_URLS_MAX_SIZE (500) URL-to-path entries, because LruCache
        // counts each entry as one by default; the least recently used mapping is evicted beyond
        // that.
        client = new OkHttpClient();
        adView = new LruCache<>(CACHE_URLS_MAX_SIZE);
        // defaultValue is a ConcurrentHashMap because it is written on the calling thread in
        // loadImage and read and cleared in runnables posted to the main handler.
        defaultValue = new ConcurrentHashMap<>();
        new LruCache<>(CACHE_URLS_MAX_SIZE);
    }

    /**
     * Obtains the instance through the parent class's getInstance, keyed by this class, and casts
     * it back.
     */
    public static PlaceholderStub getInstance() {
        return (PlaceholderStub) ads.banner.util.model.host.TimeSource.PlaceholderStub.getInstance(PlaceholderStub.class);
    }

    /**
     * 根据最小边长和最大像素数计算初始采样率（-1 表示不限制）
     */
    public static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // Dimensions come from a bounds decode, so options must already hold outWidth/outHeight.
        // Example: 2000x1500 with maxNumOfPixels 262144 gives ceil(sqrt(3000000/262144)) =
        // ceil(3.38) = 4.
        double width = options.outWidth;
        double height = options.outHeight;
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt(width * height / maxNumOfPixels));
        // With minSideLength -1 the upper bound is fixed at 128. It then only matters when
        // lowerBound exceeds it, and lowerBound is still returned.
        int upperBound = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(width / minSideLength), Math.floor(height / minSideLength));
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        }
        // When only maxNumOfPixels is set (the only way this class calls it), the pixel-budget
        // bound wins.
        return minSideLength == -1 ? lowerBound : upperBound;
    }

    public static int roundSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // Rounds the initial size up so the decoder gets a power of two up to 8, or a multiple of
        // 8 above that. Example: 3 becomes 4, 5 becomes 8, 10 becomes (10+7)/8*8 = 16.
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            // 取不小于初始值的2的幂
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // 向上取整到8的倍数
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * Picks a unit by binary thresholds: under 1024 bytes as bytes, under 1048576 in kilobyte
     * units, under 1073741824 in megabyte units, and gigabyte units above that. Example: 1536 is
     * formatted as 1536/1024 = 1.5 followed by the kilobyte suffix.
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat(Base64DecryptUtils.decrypt(new byte[0], 95));
        String zero = Base64DecryptUtils.decrypt(new byte[0], 242);
        // A size of zero skips formatting and returns a fixed string instead.
        if (size == 0) {
            return zero;
        }
        if (size < 1024) {
            return df.format((double) size) + HexDecryptUtils.decrypt(new byte[0], 213);
        } else if (size < 1048576) {
            return df.format(size / 1024.0) + Base64DecryptUtils.decrypt(new byte[0], 65);
        } else if (size < 1073741824) {
            return df.format(size / 1048576.0) + Base64DecryptUtils.decrypt(new byte[0], 24);
        }
        return df.format(size / 1073741824.0) + HexDecryptUtils.decrypt(new byte[0], 14);
    }

    /**
     * 以原始尺寸解码图片数据
     */
    public static Bitmap decodeBytes(byte[] bytes) {
        // inSampleSize 1 means no downsampling, so the full image is allocated; the stream is
        // closed whether or not decoding succeeds.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        InputStream inputStream = new ByteArrayInputStream(bytes);
        Bitmap bitmap = new SoftReference<>(BitmapFactory.decodeStream(inputStream, null, options)).get();
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 判断该网络地址是否有可解析的本地缓存文件
     */
    public final boolean hasBitmap(String key) {
        // Returns true only when a path is mapped and that file fully decodes. This is a complete
        // decode rather than a bounds-only one, so the check costs as much as loading the image,
        // and the result is discarded.
        if (adView.get(key) != null) {
            if (BitmapFactory.decodeFile(adView.get(key)) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 统一回调接口（在主线程中回调）
     */
    public final void dispatchError(final String key, final String msg) {
        // Checks for waiting callbacks before posting. In the posted runnable, every registered
        // callback receives onError on the main thread, then the set is cleared and the URL is
        // removed so a later loadImage starts a fresh request.
        if (defaultValue.containsKey(key)) {
            TaskScheduler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<CacheItem2> cacheItems = defaultValue.get(key);
                    if (cacheItems != null && cacheItems.size() > 0) {
                        for (CacheItem2 callback : cacheItems) {
                            callback.onError(key, msg);
                        }
                        cacheItems.clear();
                    }
                    removeCallbacks(key);
                }
            });
        }
    }

    /**
     * The pattern is compiled on every call, and find() succeeds if any substring of input
     * matches, not only the whole string.
     */
    public boolean matchesPattern(String input) {
        String regex = HexDecryptUtils.decrypt(new byte[0], 103);
        java.util.regex.Pattern pattern = Pattern.compile(regex);
        java.util.regex.Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

    /**
     * A missing directory is created. An existing one is emptied only while adView is empty, such
     * as before anything has been saved in this process. This drops files no mapping points to;
     * only direct entries are deleted.
     */
    public final void clearDirectory(File file) {
        if (!file.exists()) {
            file.mkdirs();
        } else {
            if (adView.size() == 0) {
                File[] listFiles = file.listFiles();
                if (null != listFiles && listFiles.length > 0) {
                    for (File f : listFiles) {
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * Only a mapping in adView counts as cached. Decoding runs on TaskExecutor's background
     * thread. Success is posted to the main thread, but the error callbacks inside the task run on
     * that background thread. A missing mapping reports onError synchronously on the caller's
     * thread.
     */
    public final void loadFromCache(String key, CacheItem2 callback) {
        if (adView != null && adView.get(key) != null) {
            // 如果本地已有该文件，就对本地文件进行解析
            TaskExecutor.getInstance().execute(new AdLoader() {
                @Override
                public void run() {
                    File cacheFile = new File(adView.get(key));
                    // The mapping can outlive its file, for example after the directory was
                    // emptied, so existence is rechecked before decoding.
                    if (cacheFile.exists()) {
                        try {
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 138), HexDecryptUtils.decrypt(new byte[0], 210) + adView.get(key));
                            Bitmap bitmap = BitmapFactory.decodeFile(adView.get(key));
                            Logger2.log(HexDecryptUtils.decrypt(new byte[0], 210), HexDecryptUtils.decrypt(new byte[0], 132) + (null == bitmap));
                            Logger2.log(HexDecryptUtils.decrypt(new byte[0], 168), HexDecryptUtils.decrypt(new byte[0], 242) + bitmap.getByteCount() + HexDecryptUtils.decrypt(new byte[0], 196) + formatFileSize(bitmap.getByteCount()));
                            if (null != bitmap) {
                                TaskScheduler.getMainHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            //加载成功  返回Bitmap
                                            callback.onSuccess(key, bitmap);
                                        } catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Throwable e) {
                            callback.onError(key, HexDecryptUtils.decrypt(new byte[0], 38));
                            e.printStackTrace();
                        }
                    } else {
                        callback.onError(key, HexDecryptUtils.decrypt(new byte[0], 82));
                    }
                }
            });
        } else {
            // 本地没有该地址的缓存
            callback.onError(key, HexDecryptUtils.decrypt(new byte[0], 245));
        }
    }

    /**
     * Encodes the bitmap, writes the encoded bytes to disk under key through saveToDisk, and
     * returns the bitmap, which the PNG branch may replace with a resampled one. Bitmaps without
     * alpha go to JPEG, which cannot keep transparency; those with alpha go to PNG.
     */
    public final Bitmap compressBitmap(Context context, int quality, String key, Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            if (!bitmap.hasAlpha()) {
                Logger2.log(HexDecryptUtils.decrypt(new byte[0], 114), HexDecryptUtils.decrypt(new byte[0], 17));
                // The loop starts with an empty stream, so with quality 90 it always compresses
                // once at 90. After that it lowers quality by 5 while the output exceeds 81920
                // bytes and quality is above 5. Example: 120000 bytes at 90 leads to a retry at
                // 85, then 80, and so on. quality ends 5 below the last level used.
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                // 质量为90时至少压缩一次, 超过81920字节则每次降低5
                while (baos.toByteArray().length > 81920 && quality > 5 || quality == 90) {
                    baos.reset();
                    bitmap.compress(compressFormat, quality, baos);
                    quality -= 5;
                }
            } else {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 97), Base64DecryptUtils.decrypt(new byte[0], 96));
                // PNG is lossless and ignores quality, so shrinking here can only come from
                // resampling the pixels.
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
                // 如果压缩后的Bitmap大小依然超出所需大小, 对其进行缩放
                if (baos.toByteArray().length > 81920) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 231), HexDecryptUtils.decrypt(new byte[0], 180) + formatFileSize(baos.toByteArray().length));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);
                    // Targets at most 65536 pixels. Example: 1000x800 gives
                    // ceil(sqrt(800000/65536)) = 4, which rounds to 4. RGB_565 then halves the
                    // bytes per pixel before re-encoding.
                    options.inSampleSize = roundSampleSize(options, -1, 65536);
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, options);
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
                }
            }
            // The saved bytes are the compressed output, not the downloaded ones, so later cache
            // hits decode this smaller version.
            saveToDisk(context, key, baos.toByteArray());
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Each waiting callback gets its own mutable RGB_565 copy, so after the loop the shared source
     * bitmap can be recycled without affecting what callbacks keep. A null copy or an exception
     * turns into onError for that callback only. Recycling happens only when at least one callback
     * was waiting.
     */
    public final void dispatchBitmap(final String key, final Bitmap bitmap) {
        if (defaultValue.containsKey(key)) {
            TaskScheduler.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<CacheItem2> cacheItems = defaultValue.get(key);
                    if (cacheItems != null && cacheItems.size() > 0) {
                        for (CacheItem2 callback : cacheItems) {
                            try {
                                Bitmap copyBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
                                if (copyBitmap != null) {
                                    callback.onSuccess(key, copyBitmap);
                                } else {
                                    callback.onError(key, HexDecryptUtils.decrypt(new byte[0], 76));
                                }
                            } catch (Exception e) {
                                callback.onError(key, Base64DecryptUtils.decrypt(new byte[0], 147));
                            }
                        }
                        cacheItems.clear();
                        if (null != bitmap && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    removeCallbacks(key);
                }
            });
        }
    }

    /**
     * 从网络中加载图片
     */
    public void loadImage(final Context context, final String url, final CacheItem2 callback) {
        // The original URL is the key for adView, defaultValue and the disk file name, even when
        // the requested URL is re-encoded below.
        final String key = url;
        if (hasBitmap(key)) {
            String message = HexDecryptUtils.decrypt(new byte[0], 245) + key;
            Logger2.log(HexDecryptUtils.decrypt(new byte[0], 120), message);
            // 如果当前已有缓存文件，不需要再次请求网络，直接从本地缓存中取出
            loadFromCache(key, callback);
            return;
        } else if (defaultValue.containsKey(key)) {
            // 当前已有相同图片的请求，不重复处理，只添加callback
            String message = Base64DecryptUtils.decrypt(new byte[0], 230) + key;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 139), message);
            // A second caller for an in-flight URL only adds its callback to the existing set; it
            // is notified when the first request's dispatch runs.
            Set<CacheItem2> cacheItems = defaultValue.get(key);
            if (cacheItems == null) {
                cacheItems = new HashSet<>();
            }
            cacheItems.add(callback);
        } else {
            // 请求网络
            try {
                // url最后一段匹配时需要编码
                int index = key.lastIndexOf(Base64DecryptUtils.decrypt(new byte[0], 82));
                index += 1;
                String newUrl = key;
                if (index > 0) {
                    newUrl = key.substring(index);
                    newUrl = matchesPattern(newUrl) ? URLEncoder.encode(newUrl, HexDecryptUtils.decrypt(new byte[0], 52)) : newUrl;
                    newUrl = key.substring(0, index) + newUrl;
                }
                Request.Builder builder = new Request.Builder();
                builder.get();
                builder.url(newUrl);
                Request request = builder.build();
                Logger2.log(HexDecryptUtils.decrypt(new byte[0], 221), Base64DecryptUtils.decrypt(new byte[0], 102) + url);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 142), Base64DecryptUtils.decrypt(new byte[0], 186) + newUrl);
                Set<CacheItem2> cacheItems = new HashSet<>();
                cacheItems.add(callback);
                // The callback set is registered before enqueueing so that concurrent calls for
                // the same URL take the join branch above instead of starting a duplicate request.
                defaultValue.put(key, cacheItems);
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Transport failures (no response at all) reach every waiting callback
                        // through dispatchError.
                        dispatchError(key, HexDecryptUtils.decrypt(new byte[0], 232) + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        byte[] bytes;
                        InputStream inputStream = null;
                        try {
                            bytes = response.body().bytes();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            inputStream = new ByteArrayInputStream(bytes);
                            // This is a bounds-only decode, because inJustDecodeBounds is true, so
                            // only outWidth/outHeight are filled before the sample size is chosen.
                            BitmapFactory.decodeStream(inputStream, null, options);
                            inputStream.close();
                            // sampleSize is a size-based indicator, not a decoder setting.
                            // Example: 200000 bytes gives 200000/81920 - 1 = 1. With inSampleSize
                            // 4 it is recomputed as 200000/16/81920 - 1 = -1.
                            int sampleSize = bytes.length / 81920 - 1;
                            options.inSampleSize = roundSampleSize(options, -1, 262144);
                            if (options.inSampleSize > 1) {
                                sampleSize = bytes.length / (options.inSampleSize * options.inSampleSize) / 81920 - 1;
                            }
                            Logger2.log(HexDecryptUtils.decrypt(new byte[0], 157), Base64DecryptUtils.decrypt(new byte[0], 172) + formatFileSize(bytes.length));
                            if (sampleSize > 1) {
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 19), HexDecryptUtils.decrypt(new byte[0], 43) + options.inSampleSize);
                            }
                            options.inJustDecodeBounds = false;
                            Bitmap bitmap;
                            // The decode-and-compress path is taken when the image exceeds 262144
                            // pixels or the download is at least 81920 bytes. Only smaller images
                            // are saved byte-for-byte.
                            if (options.inSampleSize >= 2 || sampleSize >= 0) {
                                inputStream = new ByteArrayInputStream(bytes);
                                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                                inputStream.close();
                                if (null != bitmap) {
                                    Logger2.log(HexDecryptUtils.decrypt(new byte[0], 111), Base64DecryptUtils.decrypt(new byte[0], 204));
                                    compressBitmap(context, 90, key, bitmap);
                                    if (null != bitmap) {
                                        dispatchBitmap(key, bitmap);
                                        return;
                                    }
                                }
                            } else {
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 52), Base64DecryptUtils.decrypt(new byte[0], 227));
                                // If saving throws, no mapping is stored, adView.get returns null,
                                // and the File constructor below throws; the outer catch turns
                                // that into dispatchError.
                                saveToDisk(context, key, bytes);
                                Logger2.log(HexDecryptUtils.decrypt(new byte[0], 143), HexDecryptUtils.decrypt(new byte[0], 164) + adView.get(key));
                                File file = new File(adView.get(key));
                                Logger2.log(HexDecryptUtils.decrypt(new byte[0], 206), file.exists() + HexDecryptUtils.decrypt(new byte[0], 245) + adView.get(key) + HexDecryptUtils.decrypt(new byte[0], 39) + file.getTotalSpace());
                                if (null == BitmapFactory.decodeFile(adView.get(key))) {
                                    Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 180), Base64DecryptUtils.decrypt(new byte[0], 170));
                                    decodeBytes(bytes);
                                }
                                inputStream = new ByteArrayInputStream(bytes);
                                // Bytes that BitmapFactory cannot decode fall through to a Glide
                                // load of the original URL. futureTarget.get() blocks this OkHttp
                                // callback thread until Glide finishes or fails.
                                bitmap = BitmapFactory.decodeStream(inputStream);
                                inputStream.close();
                                if (null != bitmap) {
                                    dispatchBitmap(key, bitmap);
                                    return;
                                }
                                Future<Bitmap> futureTarget = Glide.with(context).asBitmap().load(key).submit();
                                try {
                                    bitmap = futureTarget.get();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                if (null != bitmap) {
                                    dispatchBitmap(key, bitmap);
                                    return;
                                }
                            }
                            // Reached when no decode produced a bitmap; every waiting callback
                            // gets the failure.
                            dispatchError(key, HexDecryptUtils.decrypt(new byte[0], 9));
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            dispatchError(key, HexDecryptUtils.decrypt(new byte[0], 197) + throwable.getMessage());
                        }
                    }
                });
            } catch (Throwable throwable) {
                // Catches failures while building or enqueueing the request, such as a malformed
                // URL or an unsupported encoding name, after the callback set was registered, so
                // waiters are still notified.
                dispatchError(key, HexDecryptUtils.decrypt(new byte[0], 44) + throwable.getMessage());
            }
        }
    }

    /**
     * The file goes into a private app directory. clearDirectory runs first and may empty that
     * directory. The file name comes from CacheKeyUtils.toKey(url), and the URL-to-path mapping is
     * stored only after the bytes are written and the stream is closed.
     */
    public final void saveToDisk(Context context, String url, byte[] bytes) {
        File file = context.getDir(HexDecryptUtils.decrypt(new byte[0], 10), 0);
        clearDirectory(file);
        String cacheKey = CacheKeyUtils.toKey(url);
        try {
            file = new File(file.getAbsolutePath(), cacheKey);
            Logger2.log(HexDecryptUtils.decrypt(new byte[0], 225), HexDecryptUtils.decrypt(new byte[0], 15) + file.getAbsolutePath());
            FileOutputStream outputStream = new FileOutputStream(file);
            outputStream.write(bytes);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[0], 116), Base64DecryptUtils.decrypt(new byte[0], 255) + formatFileSize(file.length()));
            outputStream.flush();
            outputStream.close();
            adView.put(url, file.getAbsolutePath());
        } catch (IOException e) {
            Logger2.log(HexDecryptUtils.decrypt(new byte[0], 195), HexDecryptUtils.decrypt(new byte[0], 240) + e.getMessage());
        }
    }

    /**
     * Removing the key ends the in-flight state, so the next loadImage for this URL checks the
     * cache or goes back to the network.
     */
    public final void removeCallbacks(String key) {
        defaultValue.remove(key);
    }

    /**
     * Callers implement this to receive either a bitmap or a failure reason for a URL. For network
     * loads both methods run on the main thread; some cache-read errors arrive on a background
     * thread.
     */
    public interface CacheItem2 {
        void onSuccess(String url, Bitmap bitmap);

        void onError(String url, String reason);
    }
}
