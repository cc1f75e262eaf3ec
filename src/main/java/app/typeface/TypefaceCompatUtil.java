package app.typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class TypefaceCompatUtil {
    private static final String TAG = "TypefaceCompatUtil";

    /**
     * @param context Context whose cache directory holds the file.
     * @return A newly created temporary file on disk, or null if none could be created.
     */
    public static File getTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }

        // The pid and thread id in the name keep concurrent processes and threads from competing
        // for the same names.
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";

        final int BUFFER_SIZE = 100;
        // Up to 100 names are tried. createNewFile returns false when a name is taken, and null is
        // returned once all are used.
        for (int i = 0; i < BUFFER_SIZE; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // Try the next file name
            }
        }
        return null;
    }

    /**
     * Copies the given resource to the given file.
     *
     * @param file The file to copy the resource to
     * @param resources Resources object to be used to read
     * @param id ResourceId for the font resource
     * @return True if the operation was successful.
     */
    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        InputStream is = null;
        try {
            is = resources.openRawResource(id);
            // The resource stream is closed in finally even when copying fails, and errors on
            // close are ignored.
            return copyToFile(file, is);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
        }
    }

    /**
     * Copies the given stream to the given file.
     *
     * @param file The file to copy the resource to
     * @param is The input stream to copy to the file
     * @return True if the operation was successful.
     */
    public static boolean copyToFile(File file, InputStream is) {
        // Disk writes are allowed temporarily, and the old policy is restored in finally so the
        // caller's StrictMode setting is unchanged.
        StrictMode.ThreadPolicy old = StrictMode.allowThreadDiskWrites();
        FileOutputStream os = null;
        try {
            // Passing false truncates any existing content instead of appending to it.
            os = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            int readLen;
            while ((readLen = is.read(buffer)) != -1) {
                // Only readLen bytes are written, because the last read usually fills just part of
                // the buffer.
                os.write(buffer, 0, readLen);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Ignore
                }
            }
            StrictMode.setThreadPolicy(old);
        }
    }

    /**
     * Maps the content at the given uri into a read-only buffer.
     *
     * @return The buffer, or null if the content could not be opened or mapped.
     */
    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal signal, Uri uri) {
        final ContentResolver resolver = context.getContentResolver();
        // Both streams close on exit, but the mapped buffer stays valid after its channel is
        // closed.
        try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r", signal)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = fis.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }
}
