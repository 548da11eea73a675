/*
 * Posts email, password, name and code as a URL-encoded form to registerUrl on a new thread,
 * parses the JSON reply and hands code, message and detail to the callback on the main looper. The
 * callback is posted in each case: a parsed reply, a caught exception, or no registerUrl at all,
 * with the defaults standing in where nothing was read.
 */
package app.ads.splash.base;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import com.xiaomi.ad.common.io.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the registration form to the account server and hands its answer back on the main thread.
 */
public class AccountService {
    private static final AccountService instance = new AccountService();

    // Registration endpoint; answers {"code": int, "message": String, "detail": int}
    public static String registerUrl;

    /**
     * resultCode is -1 unless the server's code was read; message can be null when a caught
     * exception carries no text.
     */
    public interface RegisterCallback {
        void onResult(int resultCode, String message, int detailCode);
    }

    public static AccountService getRequestBuilder() {
        return instance;
    }

    public void submitRegistration(final String email, final String password, final String name, final String code, final RegisterCallback callback) {
        // Created on the calling thread so the worker can post its result back to the main looper.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Defaults reported when registerUrl is null: code -1, the "No account server"
                // text and detail 0.
                int resultCode = -1;
                String message = "No account server";
                int detail = 0;
                if (registerUrl != null) {
                    HttpURLConnection conn = null;
                    OutputStream out = null;
                    InputStream in = null;
                    try {
                        conn = (HttpURLConnection) new URL(registerUrl).openConnection();
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        // Ten-second limits on connect and read, so an unresponsive server ends in
                        // the catch rather than holding the worker forever.
                        conn.setConnectTimeout(10000);
                        conn.setReadTimeout(10000);
                        // Each value is URL-encoded as UTF-8, so characters such as & or = in a
                        // password cannot split the form; a null argument throws here and lands in
                        // the catch.
                        String body = "email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
                                + "&name=" + URLEncoder.encode(name, "UTF-8") + "&code=" + URLEncoder.encode(code, "UTF-8");
                        out = conn.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                        in = conn.getInputStream();
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        byte[] b = new byte[4096];
                        int n;
                        // Reads in 4096-byte chunks until -1, so a reply of any length is
                        // collected whole before parsing.
                        while ((n = in.read(b)) != -1) {
                            buf.write(b, 0, n);
                        }
                        in.close();
                        JSONObject json = new JSONObject(buf.toString("UTF-8"));
                        // A reply without code gives -1, without message an empty string, and
                        // without detail 0.
                        resultCode = json.optInt("code", -1);
                        message = json.optString("message");
                        detail = json.optInt("detail");
                    } catch (Exception e) {
                        // Network, encoding, error-status or JSON failures leave resultCode -1 and
                        // detail 0 and put the exception's text in message.
                        message = e.getMessage();
                    } finally {
                        // Closing again after the explicit closes covers paths where an exception
                        // skipped them.
                        IoUtils.closeQuietly(out);
                        IoUtils.closeQuietly(in);
                        if (conn != null) conn.disconnect();
                    }
                }
                // Copied into finals so the main-thread runnable can capture them.
                final int c = resultCode;
                final String m = message;
                final int d = detail;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(c, m, d);
                    }
                });
            }
        }).start();
    }
}
