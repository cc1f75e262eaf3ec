package http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request's url, method, headers and body, made with its Builder.
 */
public class HttpRequest {
    public final String url;
    public final String method;
    public final byte[] body;
    public final Map<String, String> headers;

    HttpRequest(Builder builder) {
        url = builder.url;
        method = builder.method;
        body = builder.body;
        headers = builder.headers.values;
    }

    public static class Builder {
        public final Headers headers = new Headers();
        String url;
        String method = "GET";
        byte[] body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /**
         * @param body The bytes to send, or null for a request without a body, such as GET.
         */
        public Builder method(String method, byte[] body) {
            this.method = method;
            this.body = body;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }

    public static class Headers {
        final Map<String, String> values = new LinkedHashMap<>();

        public void add(String name, String value) {
            values.put(name, value);
        }
    }
}
