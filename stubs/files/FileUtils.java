// Stand-in for the body of kotlin.io.FilesKt.writeText (renamed files.FileUtils).
package files;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class FileUtils {
    private FileUtils() {}

    /** The body of appendText/writeText: the text's bytes in charset written to the stream. */
    public static void writeText(OutputStream stream, String text, Charset charset) throws IOException { stream.write(text.getBytes(charset)); }
}
