// Stand-in for androidx.media3.extractor.FlacStreamMetadata (media3-extractor; e = sampleRate, j = totalSamples).
package androidx.media3.extractor;

public final class FlacStreamMetadata {
    public int e;
    public long j;
}
