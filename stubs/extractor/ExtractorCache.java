// Stand-in for AndroidVideoCache com.danikula.videocache.file.TotalSizeLruDiskUsage (renamed extractor.ExtractorCache; same role as media.DiskUsageTracker).
package extractor;

public final class ExtractorCache extends media.DiskUsageTracker {
    public final int kind;

    public ExtractorCache(int kind) {
        this.kind = kind;
    }
}
