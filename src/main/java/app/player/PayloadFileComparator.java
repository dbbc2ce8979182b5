package app.player;

import java.io.File;
import java.util.Comparator;

/**
 * Orders cached payload files newest first, so the files past the kept count are the oldest.
 */
public final class PayloadFileComparator implements Comparator<File> {
    @Override
    public final int compare(File a, File b) {
        return Long.compare(b.lastModified(), a.lastModified());
    }
}
