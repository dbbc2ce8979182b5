// Stand-in for AndroidVideoCache com.danikula.videocache.file.LruDiskUsage / TotalSizeLruDiskUsage (renamed media.DiskUsageTracker).
package media;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Marks a cache file as used and deletes the least recently used files above {@link #maxSize} bytes. */
public class DiskUsageTracker {
    /** Single worker that runs the touch tasks (an ExecutorService). */
    public final Object executor = Executors.newSingleThreadExecutor();
    public long maxSize = 512L * 1024 * 1024;

    public DiskUsageTracker() {
    }

    public ExecutorService executorService() {
        return (ExecutorService) executor;
    }

    /**
     * Runs on the caller's thread, while LruDiskUsage.touch submits this work to its single worker
     * thread.
     */
    public void touch(File file) {
        if (file.exists()) {
            long now = System.currentTimeMillis();
            if (!file.setLastModified(now)) {
                file.setLastModified(now + 1000);
            }
        }
        File dir = file.getParentFile();
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        list.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File f : list) {
            total += f.length();
        }
        int count = list.size();
        for (File f : list) {
            if (accept(total, count)) {
                break;
            }
            long len = f.length();
            if (!f.equals(file) && f.delete()) {
                total -= len;
                count--;
            }
        }
    }

    protected boolean accept(long totalSize, int totalCount) {
        return totalSize <= maxSize;
    }
}
