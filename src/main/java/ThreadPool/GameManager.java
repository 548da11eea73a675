package ThreadPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP call, run now (execute) or on a pool thread (enqueue).
 */
public class GameManager {

    private final BackgroundExecutor client;
    private final String url;
    private final ActionCallback body;

    public GameManager(BackgroundExecutor client, String url, ActionCallback body) {
        this.client = client;
        this.url = url;
        this.body = body;
    }

    public ConstantsHolder execute() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) (client.proxy != null
                ? new URL(url).openConnection(client.proxy) : new URL(url).openConnection());
        try {
            conn.setConnectTimeout((int) client.connectTimeoutMs);
            conn.setReadTimeout((int) client.readTimeoutMs);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                if (body.contentType != null) {
                    conn.setRequestProperty("Content-Type", body.contentType.toString());
                }
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.content);
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        bytes.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            return new ConstantsHolder(code, conn.getResponseMessage(), bytes.toByteArray());
        } finally {
            conn.disconnect();
        }
    }

    public void enqueue(final AppLifecycleImpl callback) {
        BackgroundExecutor.POOL.execute(new Runnable() {
            @Override
            public void run() {
                ConstantsHolder response;
                try {
                    response = execute();
                } catch (IOException e) {
                    callback.onFailure(GameManager.this, e);
                    return;
                }
                try {
                    callback.onResponse(GameManager.this, response);
                } catch (IOException e) {
                    callback.onFailure(GameManager.this, e);
                }
            }
        });
    }
}
