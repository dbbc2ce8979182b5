// Stand-in for androidx.media3.extractor.TrackOutput (renamed a4.TrackOutput); the plain form drops what it is given.
package a4;

public interface TrackOutput {
    default void format(Object format) {
    }

    default int sampleData(Object input, int length, boolean allowEndOfInput) throws java.io.IOException {
        return 0;
    }

    default void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
    }
}
