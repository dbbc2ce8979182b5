// Stand-in for kotlin.io.FilesKt (renamed p9.FileUtils).
package p9;

import java.io.File;
import java.nio.charset.Charset;

public final class FileUtils {
    private FileUtils() {}

    public static String readText(File file, Charset charset) { return kotlin.io.FilesKt.readText(file, charset); }
}
