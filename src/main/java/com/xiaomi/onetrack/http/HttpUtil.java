/*
 * Static HTTP helpers over HttpURLConnection, each call opening its own connection and releasing
 * streams and connection in a finally block. post sends a raw byte body with per-request headers:
 * a cloud-config value, the current time, the network type and client info. postForm and get both
 * go through request, which can turn a parameter map into an encoded query with buildQuery,
 * optionally signed by sign. checkRedirect probes a URL and follows redirects itself. The only
 * shared state is the set of constants decoded when the class loads.
 */
package com.xiaomi.onetrack.http;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.core.AppContext;
import com.xiaomi.onetrack.crypto.CloudConfig;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpUtil {
    /**
     * Timeouts in milliseconds, applied to every connection opened here: 10 s to connect, 15 s per
     * read.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    private static String TAG = Base64DecryptUtils.decrypt(
            new byte[]{},
            220
    );
    /**
     * Caps checkRedirect's loop: the first request plus up to three followed redirects, so at most
     * four requests per call.
     */
    private static final int MAX_REDIRECTS = 3;
    /**
     * Static string constants are decoded once, during class initialization, and are not
     * recomputed per call.
     */
    private static final String ENCODED_STRING_I = Base64DecryptUtils.decrypt(
            new byte[]{},
            183
    );
    private static final String ENCODED_STRING_J = Base64DecryptUtils.decrypt(
            new byte[]{},
            120
    );
    private static final String ENCODED_STRING_K = HexDecryptUtils.decrypt(
            new byte[]{},
            213
    );
    private static final String ENCODED_STRING_L = Base64DecryptUtils.decrypt(
            new byte[]{},
            46
    );
    private static final String ENCODED_STRING_M = Base64DecryptUtils.decrypt(
            new byte[]{},
            9
    );
    private static final String ENCODED_STRING_N = HexDecryptUtils.decrypt(
            new byte[]{},
            114
    );
    public static final String ENCODED_STRING_C = Base64DecryptUtils.decrypt(
            new byte[]{},
            49
    );
    public static final String ENCODED_STRING_D = Base64DecryptUtils.decrypt(
            new byte[]{},
            31
    );
    public static final String ENCODED_STRING_E = Base64DecryptUtils.decrypt(
            new byte[]{},
            176
    );
    public static final String ENCODED_STRING_F = Base64DecryptUtils.decrypt(
            new byte[]{},
            207
    );
    public static final String ENCODED_STRING_G = Base64DecryptUtils.decrypt(
            new byte[]{},
            92
    );

    /**
     * Private so the class is used only through its static methods.
     */
    private HttpUtil() {
    }

    /**
     * Returns the response body decoded to text, or null on any IOException; a null byte array
     * throws before the try block because the log line reads its length.
     */
    public static String post(String url, byte[] bytes) throws IOException {
        Logger2.debug(TAG, HexDecryptUtils.decrypt(
                new byte[]{},
                187
        ) + url + Base64DecryptUtils.decrypt(
                new byte[]{},
                195
        ) + bytes.length);

        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;

        String result = null;
        try {
            // Every header below is set before getOutputStream, because HttpURLConnection rejects
            // header changes once the request has been sent.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod(HexDecryptUtils.decrypt(
                    new byte[]{},
                    196
            ));
            connection.setRequestProperty(HexDecryptUtils.decrypt(
                    new byte[]{},
                    94
            ), Base64DecryptUtils.decrypt(
                    new byte[]{},
                    192
            ));
            // Takes the second element of the cloud-config pair; it is sent as a header and also
            // logged below.
            String configValue = CloudConfig.getInstance().getConfigPair()[1];
            connection.setRequestProperty(Base64DecryptUtils.decrypt(
                    new byte[]{},
                    128
            ), configValue);
            // The timestamp is taken per request in epoch milliseconds, so a retried call sends a
            // new value.
            connection.setRequestProperty(HexDecryptUtils.decrypt(
                    new byte[]{},
                    84
            ), Long.toString(System.currentTimeMillis()));
            connection.setRequestProperty(Base64DecryptUtils.decrypt(
                    new byte[]{},
                    243
            ), NetworkUtils.getNetworkType(AppContext.getContext()).toString());
            connection.setRequestProperty(HexDecryptUtils.decrypt(
                    new byte[]{},
                    207
            ), AppContext.getClientInfo());
            connection.setRequestProperty(Base64DecryptUtils.decrypt(
                    new byte[]{},
                    223
            ), Base64DecryptUtils.decrypt(
                    new byte[]{},
                    190
            ));
            Logger2.debug(TAG, HexDecryptUtils.decrypt(
                    new byte[]{},
                    32
            ) + configValue);
            outputStream = connection.getOutputStream();
            outputStream.write(bytes, 0, bytes.length);
            outputStream.flush();
            // getResponseCode runs before the body is read, and HttpURLConnection's getInputStream
            // throws for 4xx and 5xx codes, so error responses end in the catch and give a null
            // result.
            int responseCode = connection.getResponseCode();
            inputStream = connection.getInputStream();
            byte[] responseBytes = IoUtils.readBytes(inputStream);
            Logger2.debug(TAG, String.format(Base64DecryptUtils.decrypt(
                    new byte[]{},
                    196
            ), url, responseCode));
            result = new String(responseBytes, Base64DecryptUtils.decrypt(
                    new byte[]{},
                    53
            ));
        } catch (IOException e) {
            // The IOException is swallowed here, so callers see null rather than an exception
            // despite the throws clause.
            Logger2.error(TAG, String.format(HexDecryptUtils.decrypt(
                    new byte[]{},
                    191
            ), url, e.getMessage()));
        } finally {
            // Input is closed before output and then the connection; each may still be null if the
            // failure happened early.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(connection);
        }

        return result;
    }

    /**
     * Signs the form by default.
     */
    public static String postForm(String url, Map<String, String> params) throws IOException {
        return postForm(url, params, true);
    }

    public static String postForm(String url, Map<String, String> params, boolean withSign) throws IOException {
        return request(
                HexDecryptUtils.decrypt(
                        new byte[]{},
                        240
                ), url, params, withSign
        );
    }

    // Follows up to three redirects by hand; a 5xx response or an error counts as failure.
    public static boolean checkRedirect(String s) {
        // An empty URL counts as success without any network call.
        if (TextUtils.isEmpty(s)) {
            Logger2.debug(TAG, Base64DecryptUtils.decrypt(
                    new byte[]{},
                    70
            ));
            return true;
        }

        HttpURLConnection connection = null;
        int redirectCount = 0;
        int responseCode = 0;
        String url = s;

        try {
            while (redirectCount < MAX_REDIRECTS) {
                // Only a 3xx from the previous pass triggers a hop, so the first pass, with a code
                // of 0, requests the original URL. Example: 301, 301, 301, 301 takes four passes
                // with redirectCount ending at 3, then falls out of the loop.
                if (responseCode / 100 == 3) {
                    ++redirectCount;
                    // The next URL is read from the previous connection's header, so this must
                    // happen before that connection is closed on the next step.
                    url = connection.getHeaderField(HexDecryptUtils.decrypt(
                            new byte[]{},
                            82
                    ));
                    Logger2.debug(TAG, HexDecryptUtils.decrypt(
                            new byte[]{},
                            149
                    ) + url);
                }

                // Releases the previous hop's connection before the variable is reused for the new
                // one.
                IoUtils.closeQuietly(connection);
                connection = (HttpURLConnection) (new URL(url)).openConnection();
                // Automatic redirects are turned off so each 3xx is seen and counted here.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod(Base64DecryptUtils.decrypt(
                        new byte[]{},
                        60
                ));
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setReadTimeout(READ_TIMEOUT);
                responseCode = connection.getResponseCode();
                Logger2.debug(TAG, HexDecryptUtils.decrypt(
                        new byte[]{},
                        121
                ) + url + Base64DecryptUtils.decrypt(
                        new byte[]{},
                        223
                ) + responseCode);
                // Any code outside 3xx and 5xx, such as 2xx or 4xx, counts as reachable.
                if (responseCode / 100 != 5 && responseCode / 100 != 3) {
                    return true;
                }
                // Only 5xx reaches this point, and it fails at once without a retry.
                if (responseCode / 100 != 3) {
                    return false;
                }
            }

            // Running out of redirect budget still returns true.
            Logger2.debug(TAG, HexDecryptUtils.decrypt(
                    new byte[]{},
                    158
            ));
            return true;
        } catch (ProtocolException e) {
            // A ProtocolException counts as success only when its message contains a specific
            // decoded substring; a null or empty message fails.
            if (TextUtils.isEmpty(e.getMessage()) || !e.getMessage().contains(
                    Base64DecryptUtils.decrypt(
                            new byte[]{},
                            101
                    )
            )) {
                return false;
            }

            Logger2.debug(TAG, HexDecryptUtils.decrypt(
                    new byte[]{},
                    195
            ));
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, Base64DecryptUtils.decrypt(
                    new byte[]{},
                    98
            )
                    + e.getMessage());
            return false;
        } finally {
            // The last connection is closed here on every exit path, including the early returns
            // inside the loop.
            try {
                IoUtils.closeQuietly(connection);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * No parameters and no signature, so the URL is requested exactly as given.
     */
    public static String get(String url) throws IOException {
        return get(url, null, false);
    }

    /**
     * Parameters are sent with a signature appended.
     */
    public static String get(String url, Map<String, String> params) throws IOException {
        return get(url, params, true);
    }

    /**
     * The isEncode flag is passed to request as its signing flag, so it controls whether sign
     * runs.
     */
    public static String get(String url, Map<String, String> params, boolean isEncode) throws IOException {
        return request(
                HexDecryptUtils.decrypt(
                        new byte[]{},
                        117
                ), url, params, isEncode
        );
    }

    /**
     * Returns the decoded body, or null when any exception occurs; all exceptions are caught, so
     * nothing is thrown to callers.
     */
    private static String request(String method, String url, Map<String, String> params, boolean withSign) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        HttpURLConnection connection = null;
        String result = null;
        String query = null;
        try {
            // A null map leaves query null, which stops both the URL suffix and the body write
            // below.
            if (params != null) {
                query = buildQuery(params, withSign);
            }

            String requestUrl = url;
            // This comparison decides whether the query travels in the URL; if the method matches,
            // the query is joined to the URL with a decoded separator.
            if (HexDecryptUtils.decrypt(
                    new byte[]{},
                    10
            ).equals(method) && query != null) {
                requestUrl = url + Base64DecryptUtils.decrypt(
                        new byte[]{},
                        139
                ) + query;
            }

            connection = (HttpURLConnection) (new URL(requestUrl)).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            // Two further comparisons pick the request method. Only the second branch, and only
            // with a non-null query, sets a content type and writes the query as the body. If
            // neither branch applies, the connection keeps HttpURLConnection's default method,
            // GET.
            if (HexDecryptUtils.decrypt(
                    new byte[]{},
                    171
            ).equals(method)) {
                connection.setRequestMethod(Base64DecryptUtils.decrypt(
                        new byte[]{},
                        18
                ));
            } else if (HexDecryptUtils.decrypt(
                    new byte[]{},
                    250
            ).equals(method) && query != null) {
                connection.setRequestMethod(HexDecryptUtils.decrypt(
                        new byte[]{},
                        212
                ));
                connection.setRequestProperty(Base64DecryptUtils.decrypt(
                        new byte[]{},
                        89
                ), HexDecryptUtils.decrypt(
                        new byte[]{},
                        216
                ));
                connection.setDoOutput(true);
                byte[] body = query.getBytes(HexDecryptUtils.decrypt(
                        new byte[]{},
                        90
                ));
                outputStream = connection.getOutputStream();
                outputStream.write(body, 0, body.length);
                outputStream.flush();
            }

            // As in post, a 4xx or 5xx code makes getInputStream throw, which sends control to the
            // catch.
            int responseCode = connection.getResponseCode();
            inputStream = connection.getInputStream();
            byte[] responseBytes = IoUtils.readBytes(inputStream);
            Logger2.debug(TAG, String.format(Base64DecryptUtils.decrypt(
                    new byte[]{},
                    217
            ), url, responseCode));
            result = new String(responseBytes, HexDecryptUtils.decrypt(
                    new byte[]{},
                    21
            ));
        } catch (Exception e) {
            // The full exception is logged and the result is forced to null, even if the body had
            // already been read.
            Logger2.error(
                    TAG,
                    Base64DecryptUtils.decrypt(
                            new byte[]{},
                            48
                    ),
                    e
            );
            result = null;
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(outputStream);
            IoUtils.closeQuietly(connection);
        }

        return result;

    }

    /**
     * Pairs are emitted in the map's own iteration order, each written as encoded key, a decoded
     * joiner, and encoded value. Entries with null or empty keys are dropped, and a separator is
     * written only between pairs.
     */
    private static String buildQuery(Map<String, String> map, boolean withSign) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();

        try {
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (!TextUtils.isEmpty(entry.getKey())) {
                    // The length check keeps a separator from starting the string. Example: with
                    // entries a→1, ""→x and b→2, only a and b are written, with one separator
                    // between them.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(Base64DecryptUtils.decrypt(
                                new byte[]{},
                                142
                        ));
                    }

                    stringBuilder.append(URLEncoder.encode(
                            entry.getKey(), HexDecryptUtils.decrypt(
                                    new byte[]{},
                                    147
                            )
                    ));
                    stringBuilder.append(Base64DecryptUtils.decrypt(
                            new byte[]{},
                            108
                    ));
                    // A null value is replaced with a decoded default before encoding, so
                    // URLEncoder never receives null.
                    stringBuilder.append(URLEncoder.encode(
                            entry.getValue() == null ? Base64DecryptUtils.decrypt(
                                    new byte[]{},
                                    145
                            ) : entry.getValue(), HexDecryptUtils.decrypt(
                                    new byte[]{},
                                    254
                            )
                    ));
                }
            }

            // The signature covers the whole map in sorted key order, so it does not depend on the
            // order used above.
            if (withSign) {
                String signature = sign(map);
                // A separator goes before the signature pair only when at least one pair was
                // written. An empty map yields just the signature pair.
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(Base64DecryptUtils.decrypt(
                            new byte[]{},
                            122
                    ));
                }

                stringBuilder.append(URLEncoder.encode(
                        Base64DecryptUtils.decrypt(
                                new byte[]{},
                                222
                        ), HexDecryptUtils.decrypt(
                                new byte[]{},
                                61
                        )
                ));
                stringBuilder.append(Base64DecryptUtils.decrypt(
                        new byte[]{},
                        79
                ));
                stringBuilder.append(URLEncoder.encode(signature, HexDecryptUtils.decrypt(
                        new byte[]{},
                        204
                )));
            }
        } catch (UnsupportedEncodingException e) {
            // Whatever was built before the failure is still returned, so the query may be
            // partial.
            Logger2.error(TAG, Base64DecryptUtils.decrypt(
                    new byte[]{},
                    237
            ));
        }

        return stringBuilder.toString();
    }

    /**
     * Sorts the keys in natural String order, skips null or empty ones, concatenates key then
     * value with no delimiter, adds a decoded suffix and passes the result to
     * DigestUtils.primaryDigestHex. Example: b→2, a→1 gives "a1b2" plus the suffix. A null map
     * hashes the suffix alone.
     */
    public static String sign(Map<String, String> paramsMap) {
        StringBuilder strBuilder = new StringBuilder();
        if (paramsMap != null) {
            // Sorting a copy of the keys leaves the caller's map untouched and makes the output
            // independent of its iteration order.
            List<String> paramKeys = new ArrayList<>(paramsMap.keySet());
            Collections.sort(paramKeys);
            Iterator<String> iterator = paramKeys.iterator();

            while (iterator.hasNext()) {
                String paramKey = iterator.next();
                if (!TextUtils.isEmpty(paramKey)) {
                    strBuilder.append(paramKey);
                    // StringBuilder appends a null value as the four characters null.
                    strBuilder.append(paramsMap.get(paramKey));
                }
            }
        }


        return DigestUtils.primaryDigestHex(
                strBuilder.append(
                        HexDecryptUtils.decrypt(
                                new byte[]{},
                                43
                        )
                ).toString()
        );
    }

}
