// Stand-in for androidx.media3.common.util.TimestampAdjuster (renamed util.TimestampAdjuster; adjust = adjustTsTimestamp;
// same class as v2.e0_2); plain: the 90 kHz timestamp in microseconds.
package util;

public final class TimestampAdjuster {
    public long adjust(long pts90Khz) {
        return pts90Khz == -9223372036854775807L ? pts90Khz : pts90Khz * 1000000L / 90000L;
    }
}
