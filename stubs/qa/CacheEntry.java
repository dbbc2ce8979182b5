// Stand-in for okhttp3.internal.cache.DiskLruCache.Entry (renamed qa.CacheEntry).
package qa;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class CacheEntry {
    public final String key;
    public final List<File> cleanFiles = new ArrayList<>();
    public final List<File> dirtyFiles = new ArrayList<>();
    public boolean readable;
    public boolean hasErrors;
    public Object currentEditor;

    public CacheEntry(File directory, String key, int valueCount) {
        this.key = key;
        for (int i = 0; i < valueCount; i++) {
            cleanFiles.add(new File(directory, key + "." + i));
            dirtyFiles.add(new File(directory, key + "." + i + ".tmp"));
        }
    }
}
