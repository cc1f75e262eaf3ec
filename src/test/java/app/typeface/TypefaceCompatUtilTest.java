/*
 * Checks the file and buffer helpers of TypefaceCompatUtil under Robolectric. Temp files must come
 * new and empty from the app cache directory. Copies must overwrite a file with a resource's or a
 * stream's bytes. A file Uri must be mapped to a buffer, or give null when the file is absent.
 * Each test makes its own temp file through getTempFile, so every later step also depends on that
 * helper.
 */
package app.typeface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telnerio.com.fiverrchargecalculator.R;

@RunWith(RobolectricTestRunner.class)
public class TypefaceCompatUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tempFilesAreNewAndEmptyInTheCache() {
        File first = TypefaceCompatUtil.getTempFile(context);
        File second = TypefaceCompatUtil.getTempFile(context);
        assertEquals(context.getCacheDir(), first.getParentFile());
        assertEquals(0, first.length());
        // Two calls in a row must give distinct files, so one caller can hold several temp files
        // at once.
        assertNotEquals(first, second);
    }

    @Test
    public void copiesReplaceTheFileContents() throws Exception {
        File file = TypefaceCompatUtil.getTempFile(context);
        assertTrue(TypefaceCompatUtil.copyResourceToFile(file, context.getResources(), R.drawable.logo));
        byte[] logo = context.getResources().openRawResource(R.drawable.logo).readAllBytes();
        assertArrayEquals(logo, Files.readAllBytes(file.toPath()));

        // Copying the stream into the file that already holds the logo shows the copy replaces the
        // earlier contents instead of appending to them.
        assertTrue(TypefaceCompatUtil.copyToFile(file, new ByteArrayInputStream("font".getBytes())));
        assertEquals("font", Files.readString(file.toPath()));
    }

    @Test
    public void mapsTheBytesBehindAUriOrGivesNull() throws Exception {
        File file = TypefaceCompatUtil.getTempFile(context);
        Files.writeString(file.toPath(), "font bytes");
        ByteBuffer buffer = TypefaceCompatUtil.mapUriToBuffer(context, null, Uri.fromFile(file));
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        assertEquals("font bytes", new String(bytes));

        // A name that was never created in the cache directory must give null instead of an
        // exception.
        assertNull(TypefaceCompatUtil.mapUriToBuffer(context, null, Uri.fromFile(new File(file.getParentFile(), "missing"))));
    }
}
