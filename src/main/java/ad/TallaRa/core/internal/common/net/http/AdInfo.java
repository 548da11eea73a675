/*
 * Sends the HTTP requests that an HttpRequest describes and wraps each result in an AdLoader. A
 * static initializer installs a process-wide default HTTPS socket factory, built on a fresh
 * SSLContext, that turns on every protocol each new socket supports. execute builds the URL and
 * calls openConnection, which sets headers, method and timeouts and, for POST, writes the body
 * through writeBody before connecting. execute then follows at most one 301/302 redirect, logs the
 * status and returns a body stream only for 200. Any exception in execute is logged and yields
 * null.
 */
package ad.TallaRa.core.internal.common.net.http;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import adcore.internal.common.base.impl.server.params.AppContext2;

import ad.TallaRa.core.internal.common.utils.Constants;
import ad.TallaRa.core.internal.common.utils.Logger3;
import ad.TallaRa.core.internal.common.utils.io.CloseUtils;

public class AdInfo implements PlaceholderStub {
    /**
     * Milliseconds used by client for both the connect and read timeouts; three times the shared
     * base timeout.
     */
    public static final int defaultValue = Constants.BASE_TIMEOUT * 3;

    static {
        // Runs once at class load and sets the JVM-wide default, so it affects every
        // HttpsURLConnection opened afterwards, not only this class's. If getInstance or init
        // throws, the trace is printed and the default factory is left as it was.
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {
                public SSLSocketFactory delegate;

                {
                    // The protocol name comes from a decrypted string; a name the platform lacks
                    // throws NoSuchAlgorithmException, caught below.
                    SSLContext context = SSLContext.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 204));
                    // Null arguments make init use the default key managers, trust managers and
                    // secure random source.
                    context.init(null, null, null);
                    delegate = context.getSocketFactory();
                }

                @Override
                public Socket createSocket(String s, int i) throws IOException, UnknownHostException {
                    // Every createSocket overload delegates and then passes the socket through
                    // enableProtocols, so no creation path skips that step.
                    return enableProtocols(delegate.createSocket(s, i));
                }

                @Override
                public Socket createSocket(String s, int i, InetAddress inetAddress, int i1) throws IOException, UnknownHostException {
                    return enableProtocols(delegate.createSocket(s, i, inetAddress, i1));
                }

                @Override
                public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
                    return enableProtocols(delegate.createSocket(inetAddress, i));
                }

                @Override
                public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) throws IOException {
                    return enableProtocols(delegate.createSocket(inetAddress, i, inetAddress1, i1));
                }

                @Override
                public Socket createSocket(Socket socket, String s, int i, boolean b) throws IOException {
                    // Layers TLS over an already connected socket; the boolean tells the delegate
                    // whether closing the new socket also closes the underlying one.
                    return enableProtocols(delegate.createSocket(socket, s, i, b));
                }

                @Override
                public String[] getDefaultCipherSuites() {
                    return delegate.getDefaultCipherSuites();
                }

                @Override
                public String[] getSupportedCipherSuites() {
                    return delegate.getSupportedCipherSuites();
                }

                // Enables every protocol the socket reports as supported rather than the default
                // enabled subset; null or non-SSL sockets are returned untouched.
                public final Socket enableProtocols(Socket socket) {
                    if (null != socket && (socket instanceof SSLSocket)) {
                        SSLSocket socket2 = (SSLSocket) socket;
                        socket2.setEnabledProtocols(socket2.getSupportedProtocols());
                    }

                    return socket;
                }
            });
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送HTTP请求，默认连接超时和数据读取超时时间为Constants#BASE_TIMEOUT * 3
     */
    @Override
    public AdLoader client(HttpRequest request) {
        // May return null, because execute turns any failure into a null result.
        return execute(request, defaultValue);
    }

    /**
     * 发送HTTP请求，最多跟随一次301/302重定向
     *
     * @return HTTP状态码以及数据包，出错时返回null
     */
    public AdLoader execute(HttpRequest request, int timeout) {
        // Stays null if any step throws, so callers must null-check before reading the code.
        AdLoader response = null;
        try {
            String requestUrl = request.buildUrl();
            HttpURLConnection conn = openConnection(requestUrl, request, timeout);
            int code = conn.getResponseCode();
            String message = conn.getResponseMessage();
            // Only one redirect is followed: if the second reply is again 301/302, it falls to the
            // non-200 branch and comes back with a null stream.
            if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {
                // The target comes from the header named by a decrypted string; if that header is
                // absent, location is null, openConnection throws on it, and execute returns null.
                String location = conn.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 116));
                conn.disconnect();
                requestUrl = location;
                Logger3.info(Base64DecryptUtils.decrypt(new byte[]{}, 53), Base64DecryptUtils.decrypt(new byte[]{}, 233) + code + Base64DecryptUtils.decrypt(new byte[]{}, 72) + message
                        + HexDecryptUtils.decrypt(new byte[]{}, 15) + location +
                        HexDecryptUtils.decrypt(new byte[]{}, 23));
                // The retry reuses the original headers, method and, for POST, the body, but goes
                // to the redirect target instead of buildUrl's result.
                conn = openConnection(requestUrl, request, timeout);
                code = conn.getResponseCode();
                message = conn.getResponseMessage();
            }
            if (!TextUtils.isEmpty(message)) {
                String tag = Base64DecryptUtils.decrypt(new byte[]{}, 142);
                Logger3.info(tag, HexDecryptUtils.decrypt(new byte[]{}, 20) + code + Base64DecryptUtils.decrypt(new byte[]{}, 229) + message);
            } else {
                Logger3.info(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 12) + code);
            }
            // Only exactly 200 gets a stream; any other code, including other 2xx codes, yields
            // length 0 and a null stream.
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                if (!TextUtils.isEmpty(conn.getContentEncoding())) {
                    String encoding = conn.getContentEncoding().toLowerCase(Locale.getDefault());
                    // When the lowercased content encoding contains the decrypted token, the body
                    // is wrapped in a GZIPInputStream; otherwise the raw stream is returned.
                    if (!TextUtils.isEmpty(encoding) && encoding.indexOf(Base64DecryptUtils.decrypt(new byte[]{}, 132)) >= 0) {
                        is = new GZIPInputStream(conn.getInputStream());
                    }
                }
                // conn is not disconnected here, so the returned stream stays open for the caller
                // to read and close.
                response = new AdLoader(code, message, conn.getContentLength(), is);
            } else {
                response = new AdLoader(code, message, 0, null);
            }
        } catch (Exception e) {
            // Catches everything, including malformed URLs and IOExceptions from getResponseCode;
            // response then stays null.
            Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 5), Base64DecryptUtils.decrypt(new byte[]{}, 80), e);
        }
        return response;
    }

    /**
     * 发送POST请求时，将参数放入Body里
     */
    public final void writeBody(HttpURLConnection conn, HttpRequest request) {
        OutputStreamWriter writer = null;
        try {
            // Must be set before getOutputStream. It is set even when there are no params, in
            // which case nothing is written.
            conn.setDoOutput(true);
            List<AppContext2> params = request.getQueryParams();
            if (null != params && params.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < params.size(); i++) {
                    AppContext2 mds = params.get(i);
                    if (null != mds) {
                        // Null entries and pairs with an empty name or value are skipped; both
                        // name and value are URL-encoded with a charset named by a decrypted
                        // string.
                        if (!TextUtils.isEmpty(mds.getName()) && !TextUtils.isEmpty(mds.getValue())) {
                            sb.append(URLEncoder.encode(mds.getName(), Base64DecryptUtils.decrypt(new byte[]{}, 127)));
                            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 48));
                            sb.append(URLEncoder.encode(mds.getValue(), Base64DecryptUtils.decrypt(new byte[]{}, 151)));
                            sb.append(HexDecryptUtils.decrypt(new byte[]{}, 178));
                        }
                    }
                }
                if (sb.length() > 0) {
                    // Drops the single trailing character appended after the last kept pair; if
                    // every pair was skipped, sb stays empty and an empty body is written.
                    sb = sb.deleteCharAt(sb.length() - 1);
                }
                // getOutputStream connects implicitly, which sends the request line and headers
                // before openConnection calls connect.
                writer = new OutputStreamWriter(conn.getOutputStream());
                writer.write(sb.toString());
                writer.flush();
            }
        } catch (Exception e) {
            // 写入Body失败时忽略
        } finally {
            // Runs whether or not writing failed; because errors are swallowed, the request still
            // proceeds with a partial or empty body.
            CloseUtils.closeQuietly(writer);
        }
    }

    /**
     * 打开HTTP链接
     */
    public final HttpURLConnection openConnection(String url, HttpRequest request, int timeout) throws Exception {
        // A malformed or null url throws here, and the exception propagates to execute.
        URL serverUrl = new URL(url);
        HttpURLConnection conn;
        conn = (HttpURLConnection) serverUrl.openConnection();
        List<AppContext2> headers = request.getHeaders();
        if (headers != null) {
            for (AppContext2 header : headers) {
                // setRequestProperty replaces earlier values, so a header name repeated in the
                // list keeps only its last value.
                conn.setRequestProperty(header.getName(), header.getValue());
            }
        }
        // Any method other than GET maps to the second decrypted method name.
        conn.setRequestMethod(request.getMethod() == HttpRequest.Method.GET ? HexDecryptUtils.decrypt(new byte[]{}, 182) : Base64DecryptUtils.decrypt(new byte[]{}, 164));
        conn.setConnectTimeout(timeout);
        conn.setReadTimeout(timeout);
        // The body has to be written before connect; writeBody handles its own errors, so a failed
        // write does not stop the request.
        if (request.getMethod() == HttpRequest.Method.POST) {
            writeBody(conn, request);
        }
        // If writeBody already connected through getOutputStream, this call does nothing.
        conn.connect();
        return conn;
    }
}
