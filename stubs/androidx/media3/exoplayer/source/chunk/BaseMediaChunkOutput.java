// Stand-in for androidx.media3.exoplayer.source.chunk.BaseMediaChunkOutput (media3-exoplayer; sampleQueues,
// trackOutput(i) = track(i) for the sample queue of that track).
package androidx.media3.exoplayer.source.chunk;

import a4.TrackOutput;
import androidx.media3.exoplayer.source.SampleQueue;

public final class BaseMediaChunkOutput {
    public final Object sampleQueues;

    public BaseMediaChunkOutput(SampleQueue[] sampleQueues) {
        this.sampleQueues = sampleQueues;
    }

    public TrackOutput trackOutput(int index) {
        SampleQueue[] queues = (SampleQueue[]) sampleQueues;
        return index >= 0 && index < queues.length ? queues[index] : new TrackOutput() { };
    }
}
