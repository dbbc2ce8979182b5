// Stand-in for androidx.media3.extractor.FlacStreamMetadata (renamed a4.y_2; e = sampleRate, j = totalSamples).
package a4;

public final class y_2 {
    public int e;
    public long j;
}
