// Stand-in for androidx.media3.extractor.SeekMap (media3-extractor).
package androidx.media3.extractor;

/**
 * Gives an unseekable map of unknown duration by default; in the library both methods are
 * abstract.
 */
public interface SeekMap {
    default boolean isSeekable() {
        return false;
    }

    default long getDurationUs() {
        return -9223372036854775807L;
    }
}
