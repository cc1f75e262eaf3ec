package http;

/**
 * Makes the app's HTTP calls; see call.HttpCall.
 */
public class HttpClient {
    public HttpClient(Builder builder) {
    }

    public static class Builder {
    }
}
