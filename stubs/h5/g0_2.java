// Stand-in for androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator (renamed h5.g0_2; a = generateNewId,
// b = getFormatId, d = trackId).
package h5;

public final class g0_2 {
    private final int firstTrackId;
    private final int trackIdIncrement;
    public int d = Integer.MIN_VALUE;

    public g0_2(int firstTrackId, int trackIdIncrement) {
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
    }

    public void a() {
        d = d == Integer.MIN_VALUE ? firstTrackId : d + trackIdIncrement;
    }

    public String b() {
        // Media3 throws here if no id has been generated yet. This stub does not throw.
        return Integer.toString(d);
    }
}
