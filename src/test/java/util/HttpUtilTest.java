package util;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import http.HttpBody;
import io.DataSource;

public class HttpUtilTest {
    private static String read(byte[] bytes, String contentType) throws Exception {
        HttpBody body = new HttpBody(contentType, new DataSource(new ByteArrayInputStream(bytes)));
        try (DataSource source = body.source()) {
            return source.readString(HttpUtil.readCharset(source, body.charset()));
        }
    }

    private static byte[] join(byte[] mark, String text, Charset charset) {
        byte[] bytes = text.getBytes(charset);
        byte[] all = new byte[mark.length + bytes.length];
        System.arraycopy(mark, 0, all, 0, mark.length);
        System.arraycopy(bytes, 0, all, mark.length, bytes.length);
        return all;
    }

    @Test
    public void byteOrderMarkWinsOverTheDeclaredCharsetAndIsDropped() throws Exception {
        byte[] utf8 = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};
        assertEquals("{\"EUR\":\"€\"}", read(join(utf8, "{\"EUR\":\"€\"}", StandardCharsets.UTF_8), "text/plain; charset=ISO-8859-1"));
        byte[] utf16le = {(byte) 0xFF, (byte) 0xFE};
        assertEquals("€", read(join(utf16le, "€", StandardCharsets.UTF_16LE), null));
        byte[] utf32le = {(byte) 0xFF, (byte) 0xFE, 0, 0};
        assertEquals("€", read(join(utf32le, "€", Charset.forName("UTF-32LE")), null));
    }

    @Test
    public void withoutAMarkTheContentTypeCharsetOrElseUtf8Applies() throws Exception {
        byte[] latin1 = "é".getBytes(StandardCharsets.ISO_8859_1);
        assertEquals("é", read(latin1, "application/json; charset=\"ISO-8859-1\""));
        assertEquals("é", read("é".getBytes(StandardCharsets.UTF_8), "application/json"));
    }
}
