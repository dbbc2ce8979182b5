// Stand-in for okhttp3.internal.cache.DiskLruCache (renamed qa.DiskLruCache; closed, completeEdit(editor, success): a
// successful edit moves the written dirty files over the clean ones).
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

    /**
     * An editor attached to no entry is ignored here, whereas OkHttp throws IllegalStateException;
     * no journal line or size is recorded either.
     */
    public synchronized void completeEdit(Object editor, boolean success) {
        for (CacheEntry entry : lruEntries.values()) {
            if (entry.currentEditor != editor) {
                continue;
            }
            entry.currentEditor = null;
            for (int i = 0; i < entry.dirtyFiles.size(); i++) {
                File dirty = entry.dirtyFiles.get(i);
                if (success && !entry.hasErrors && dirty.exists()) {
                    dirty.renameTo(entry.cleanFiles.get(i));
                }
                dirty.delete();
            }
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
