package util;

import java.io.IOException;
import java.nio.charset.Charset;

import io.DataSource;

public class HttpUtil {
    // UTF-32LE comes before UTF-16LE, whose mark starts the same.
    private static final String[] CHARSETS = {"UTF-8", "UTF-32BE", "UTF-32LE", "UTF-16BE", "UTF-16LE"};
    private static final byte[][] MARKS = {
            {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF},
            {0, 0, (byte) 0xFE, (byte) 0xFF},
            {(byte) 0xFF, (byte) 0xFE, 0, 0},
            {(byte) 0xFE, (byte) 0xFF},
            {(byte) 0xFF, (byte) 0xFE}};

    /**
     * A byte order mark at the start of the source wins over the declared charset. The mark is
     * consumed, so it is not part of the text.
     *
     * @return The charset of the mark, or the declared one when there is no mark.
     */
    public static Charset readCharset(DataSource source, Charset declared) throws IOException {
        for (int i = 0; i < MARKS.length; i++) {
            if (source.skipPrefix(MARKS[i])) {
                return Charset.forName(CHARSETS[i]);
            }
        }
        return declared;
    }
}
