// Stand-in for androidx.media3.common.util.TimestampAdjuster (media3-common; b = timestampOffsetUs,
// c = lastUnadjustedTimestampUs, d() = getFirstSampleTimestampUs, adjust = adjustTsTimestamp, plain: the 90 kHz timestamp in microseconds).
package androidx.media3.common.util;

public final class TimestampAdjuster {
    public long a;
    public long b = -9223372036854775807L;
    public long c = -9223372036854775807L;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.a = firstSampleTimestampUs;
    }

    public synchronized long d() {
        return a == Long.MAX_VALUE || a == 9223372036854775806L ? -9223372036854775807L : a;
    }

    public long adjust(long pts90Khz) {
        return pts90Khz == -9223372036854775807L ? pts90Khz : pts90Khz * 1000000L / 90000L;
    }
}
