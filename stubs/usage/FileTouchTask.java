// Stand-in for AndroidVideoCache com.danikula.videocache.file.LruDiskUsage.TouchCallable (renamed usage.FileTouchTask).
package usage;

import java.io.File;
import java.util.concurrent.Callable;

public final class FileTouchTask implements Callable<Void> {
    public final media.DiskUsageTracker diskUsage;
    public final File file;

    public FileTouchTask(media.DiskUsageTracker diskUsage, File file) {
        this.diskUsage = diskUsage;
        this.file = file;
    }

    @Override
    public Void call() {
        diskUsage.touch(file);
        return null;
    }
}
