// Stand-in for androidx.media3.common.util.TimestampAdjuster (renamed v2.e0_2; b = timestampOffsetUs,
// c = lastUnadjustedTimestampUs, d() = getFirstSampleTimestampUs).
package v2;

public final class e0_2 {
    public long a;
    public long b = -9223372036854775807L;
    public long c = -9223372036854775807L;

    public e0_2(long firstSampleTimestampUs) {
        this.a = firstSampleTimestampUs;
    }

    public synchronized long d() {
        return a == Long.MAX_VALUE || a == 9223372036854775806L ? -9223372036854775807L : a;
    }
}
