package io;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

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
        for (byte b : prefix) {
            if (in.read() != (b & 0xFF)) {
                in.reset();
                return false;
            }
        }
        return true;
    }

    /**
     * Reads all the bytes that are left and decodes them.
     */
    public String readString(Charset charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), charset);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
