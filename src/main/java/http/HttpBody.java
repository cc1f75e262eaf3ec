package http;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.DataSource;

/**
 * A response body: its bytes, and the charset that its Content-Type declares.
 */
public class HttpBody {
    private static final Pattern CHARSET = Pattern.compile(";\\s*charset=\"?([^\";\\s]+)", Pattern.CASE_INSENSITIVE);

    private final String contentType;
    private final DataSource source;

    public HttpBody(String contentType, DataSource source) {
        this.contentType = contentType;
        this.source = source;
    }

    public DataSource source() {
        return source;
    }

    /**
     * @return The charset that the Content-Type names, or UTF-8 when it names none.
     */
    public Charset charset() {
        Matcher matcher = CHARSET.matcher(contentType == null ? "" : contentType);
        return matcher.find() ? Charset.forName(matcher.group(1)) : StandardCharsets.UTF_8;
    }
}
