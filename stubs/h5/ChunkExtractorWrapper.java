// Stand-in for androidx.media3.exoplayer.source.chunk.BaseMediaChunkOutput (renamed h5.ChunkExtractorWrapper; sampleQueues,
// trackOutput(i) = track(i) for the sample queue of that track).
package h5;

import a4.TrackOutput;
import androidx.media3.exoplayer.source.SampleQueue;

public final class ChunkExtractorWrapper {
    public final Object sampleQueues;

    public ChunkExtractorWrapper(SampleQueue[] sampleQueues) {
        this.sampleQueues = sampleQueues;
    }

    public TrackOutput trackOutput(int index) {
        SampleQueue[] queues = (SampleQueue[]) sampleQueues;
        return index >= 0 && index < queues.length ? queues[index] : new TrackOutput() { };
    }
}
