// Stand-in for androidx.media3.exoplayer.source.chunk.BaseMediaChunk (media3-exoplayer).
package androidx.media3.exoplayer.source.chunk;

import java.io.IOException;

import s2.MediaFormatWrapper;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.StatsDataSource;

public abstract class BaseMediaChunk {
    public final StatsDataSource dataSource;
    public final DataSpec dataSpec;
    public final MediaFormatWrapper trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long clippedStartTimeUs;
    public final long clippedEndTimeUs;
    public final long chunkIndex;
    public BaseMediaChunkOutput extractorWrapper;

    public BaseMediaChunk(StatsDataSource dataSource, DataSpec dataSpec, MediaFormatWrapper trackFormat, int trackSelectionReason,
            Object trackSelectionData, long startTimeUs, long endTimeUs, long clippedStartTimeUs, long clippedEndTimeUs,
            long chunkIndex) {
        this.dataSource = dataSource;
        this.dataSpec = dataSpec;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.clippedStartTimeUs = clippedStartTimeUs;
        this.clippedEndTimeUs = clippedEndTimeUs;
        this.chunkIndex = chunkIndex;
    }

    /** BaseMediaChunk.init: the output the chunk writes its samples to. */
    public void init(BaseMediaChunkOutput output) {
        // Only stores the output; the library's init also records each track's first sample write
        // index.
        this.extractorWrapper = output;
    }

    public abstract boolean isLoadCompleted();

    public abstract void load() throws IOException;

    public abstract void cancelLoad();
}
