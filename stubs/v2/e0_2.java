// Stand-in for androidx.media3.common.util.TimestampAdjuster (renamed v2.e0_2; b = timestampOffsetUs,
// c = lastUnadjustedTimestampUs, d() = getFirstSampleTimestampUs, adjust = adjustTsTimestamp, plain: the 90 kHz timestamp in microseconds).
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

    public long adjust(long pts90Khz) {
        return pts90Khz == -9223372036854775807L ? pts90Khz : pts90Khz * 1000000L / 90000L;
    }
}
