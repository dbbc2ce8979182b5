// Stand-in for com.bumptech.glide.disklrucache.DiskLruCache.Entry (renamed r6.JournalEntry).
package r6;

import java.io.File;

/** files are the dirty (being written) files, cleanFiles the committed ones. */
public final class JournalEntry {
    public final String key;
    public final File[] files;
    public final File[] cleanFiles;
    public boolean readable;
    public Object currentEditor;

    public JournalEntry(DiskJournal journal, String key) {
        this.key = key;
        this.files = new File[journal.valueCount];
        this.cleanFiles = new File[journal.valueCount];
        for (int i = 0; i < journal.valueCount; i++) {
            cleanFiles[i] = new File(journal.directory, key + "." + i);
            files[i] = new File(journal.directory, key + "." + i + ".tmp");
        }
    }
}
