// Stand-in for androidx.media3.exoplayer.source.chunk.BaseMediaChunk (renamed media.playback.MediaChunk).
package media.playback;

import java.io.IOException;

import h5.ChunkExtractorWrapper;
import s2.MediaFormatWrapper;
import y2.DataSpec;
import y2.TextTokenizer;

public abstract class MediaChunk {
    public final TextTokenizer dataSource;
    public final DataSpec dataSpec;
    public final MediaFormatWrapper trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;
    public final long clippedStartTimeUs;
    public final long clippedEndTimeUs;
    public final long chunkIndex;
    public ChunkExtractorWrapper extractorWrapper;

    public MediaChunk(TextTokenizer dataSource, DataSpec dataSpec, MediaFormatWrapper trackFormat, int trackSelectionReason,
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
    public void init(ChunkExtractorWrapper output) {
        this.extractorWrapper = output;
    }

    public abstract boolean isLoadCompleted();

    public abstract void load() throws IOException;

    public abstract void cancelLoad();
}
