// Stand-in for com.bumptech.glide.disklrucache.DiskLruCache (renamed r6.DiskJournal).
package r6;

import java.io.File;
import java.util.LinkedHashMap;

/** The entries and editors of one cache directory; completeEditor commits or drops an edit. */
public final class DiskJournal {
    public final File directory;
    public final int valueCount;
    public final LinkedHashMap<String, JournalEntry> entries = new LinkedHashMap<>(0, 0.75f, true);

    public DiskJournal(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    /** completeEdit: on success the written files become the entry's values, else they are deleted. */
    public static void completeEditor(DiskJournal journal, Object editor, boolean success) {
        synchronized (journal) {
            JournalEntry entry = null;
            for (JournalEntry candidate : journal.entries.values()) {
                if (candidate.currentEditor == editor) {
                    entry = candidate;
                    break;
                }
            }
            if (entry == null) {
                throw new IllegalStateException();
            }
            for (int i = 0; i < journal.valueCount; i++) {
                File dirty = entry.files[i];
                if (success && dirty.exists()) {
                    File clean = entry.cleanFiles[i];
                    clean.delete();
                    dirty.renameTo(clean);
                } else {
                    dirty.delete();
                }
            }
            entry.currentEditor = null;
            if (success) {
                entry.readable = true;
            } else if (!entry.readable) {
                journal.entries.remove(entry.key);
            }
        }
    }
}
