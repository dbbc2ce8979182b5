// Stand-in for androidx.media3.extractor.BinarySearchSeeker.TimestampSearchResult (renamed extractor.SeekPoint; UNSET = NO_TIMESTAMP_IN_RANGE_RESULT).
package extractor;

public final class SeekPoint {
    public static final SeekPoint UNSET = new SeekPoint(-3, -9223372036854775807L, -1L);
    public final int type;
    public final long timestampToUpdate;
    public final long bytePositionToUpdate;

    public SeekPoint(int type, long timestampToUpdate, long bytePositionToUpdate) {
        this.type = type;
        this.timestampToUpdate = timestampToUpdate;
        this.bytePositionToUpdate = bytePositionToUpdate;
    }
}
