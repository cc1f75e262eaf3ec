package call;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import http.HttpBody;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;
import io.DataSource;

/**
 * One request sent with the client, over HttpURLConnection.
 */
public class HttpCall {
    private final HttpRequest request;

    public HttpCall(HttpClient client, HttpRequest request, boolean forWebSocket) {
        this.request = request;
    }

    /**
     * Sends the request and waits for the answer. The body of an error status is the error
     * stream; the caller closes the body's source.
     */
    public HttpResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setRequestMethod(request.method);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (request.body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.body);
            }
        }
        int code = connection.getResponseCode();
        InputStream stream = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        HttpBody body = stream == null ? null
                : new HttpBody(connection.getContentType(), new DataSource(stream));
        return new HttpResponse(code, connection.getResponseMessage(), body);
    }
}
