// Stand-in for androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter (renamed a4.i; e = timeUsToTargetTime).
package a4;

public interface i {
    long e(long timeUs);
}
