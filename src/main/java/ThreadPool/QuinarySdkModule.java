package ThreadPool;

/**
 * GET request built from a url.
 */
public class QuinarySdkModule {

    public String url;

    public static class Builder {
        private final QuinarySdkModule request = new QuinarySdkModule();

        public Builder get() {
            return this;
        }

        public Builder url(String url) {
            request.url = url;
            return this;
        }

        public QuinarySdkModule build() {
            return request;
        }
    }
}
