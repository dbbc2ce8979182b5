// Stand-in for okhttp3.internal.cache.DiskLruCache (renamed qa.DiskLruCache; closed, completeEdit(editor, success)).
package qa;

import java.io.File;
import java.util.LinkedHashMap;

public final class DiskLruCache {
    public final File directory;
    public final LinkedHashMap<String, CacheEntry> lruEntries = new LinkedHashMap<>();
    public boolean closed;

    public DiskLruCache(File directory) {
        this.directory = directory;
    }

    public synchronized void completeEdit(Object editor, boolean success) {
        for (CacheEntry entry : lruEntries.values()) {
            if (entry.currentEditor != editor) {
                continue;
            }
            entry.currentEditor = null;
            if (success && !entry.hasErrors) {
                entry.readable = true;
            } else if (!entry.readable) {
                for (File file : entry.cleanFiles) {
                    file.delete();
                }
                lruEntries.remove(entry.key);
            }
            return;
        }
    }
}
