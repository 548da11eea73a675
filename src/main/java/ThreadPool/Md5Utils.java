package ThreadPool;

/**
 * HTTP request: url, optional POST body and tag.
 */
public class Md5Utils {

    public String url;
    public ActionCallback body;
    public String tag;

    public static class Builder {
        private final Md5Utils request = new Md5Utils();

        public Builder setUrl(String url) {
            request.url = url;
            return this;
        }

        public Builder setCallback(ActionCallback body) {
            request.body = body;
            return this;
        }

        public Builder setTag(String tag) {
            request.tag = tag;
            return this;
        }

        /** Makes the request a GET. */
        public Builder finish() {
            request.body = null;
            return this;
        }

        public Md5Utils build() {
            return request;
        }
    }
}
