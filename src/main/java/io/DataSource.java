package io;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * A stream of bytes that can be checked for a prefix before it is read.
 */
public class DataSource implements Closeable {
    private final BufferedInputStream in;

    public DataSource(InputStream in) {
        this.in = new BufferedInputStream(in);
    }

    /**
     * Consumes the prefix if the bytes not yet read start with it.
     *
     * @return True if they did.
     */
    public boolean skipPrefix(byte[] prefix) throws IOException {
        in.mark(prefix.length);
        byte[] start = in.readNBytes(prefix.length);
        if (Arrays.equals(start, prefix)) {
            return true;
        }
        in.reset();
        return false;
    }

    /**
     * Reads all the bytes that are left and decodes them.
     */
    public String readString(Charset charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(charset.name());
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
