package ThreadPool;

import java.net.Proxy;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * HTTP client: timeouts and proxy, makes calls.
 */
public class BackgroundExecutor {

    static final ExecutorService POOL = Executors.newCachedThreadPool();

    long connectTimeoutMs = 10000;
    long readTimeoutMs = 10000;
    long writeTimeoutMs = 10000;
    Proxy proxy;

    public GameManager newCall(Md5Utils request) {
        return new GameManager(this, request.url, request.body);
    }

    public GameManager newRequest(QuinarySdkModule request) {
        return new GameManager(this, request.url, null);
    }

    public static class Builder {
        private final BackgroundExecutor client = new BackgroundExecutor();

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            client.connectTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            client.readTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            client.writeTimeoutMs = unit.toMillis(timeout);
            return this;
        }

        public Builder proxy(Proxy proxy) {
            client.proxy = proxy;
            return this;
        }

        public BackgroundExecutor build() {
            return client;
        }
    }
}
