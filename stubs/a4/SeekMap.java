// Stand-in for androidx.media3.extractor.SeekMap (renamed a4.SeekMap).
package a4;

public interface SeekMap {
    default boolean isSeekable() {
        return false;
    }

    default long getDurationUs() {
        return -9223372036854775807L;
    }
}
