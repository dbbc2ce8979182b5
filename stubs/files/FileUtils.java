// Stand-in for kotlin.io.FilesKt (renamed files.FileUtils; child = resolve).
package files;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import kotlin.io.FilesKt;

public final class FileUtils {
    private FileUtils() {}

    /** resolve(directory, relative) */
    public static File child(File directory, String relative) { return FilesKt.resolve(directory, relative); }

    public static String readText(File file, Charset charset) { return FilesKt.readText(file, charset); }

    /** The body of appendText/writeText: the text's bytes in charset written to the stream. */
    public static void writeText(OutputStream stream, String text, Charset charset) throws IOException { stream.write(text.getBytes(charset)); }
}
