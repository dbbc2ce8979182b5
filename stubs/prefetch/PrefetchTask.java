// Stand-in for AndroidVideoCache com.danikula.videocache.file.LruDiskUsage.TouchCallable (renamed prefetch.PrefetchTask).
package prefetch;

import java.io.File;
import java.util.concurrent.Callable;

public final class PrefetchTask implements Callable<Void> {
    public final extractor.ExtractorCache diskUsage;
    public final File file;

    public PrefetchTask(extractor.ExtractorCache diskUsage, File file) {
        this.diskUsage = diskUsage;
        this.file = file;
    }

    @Override
    public Void call() {
        diskUsage.touch(file);
        return null;
    }
}
