// Stand-in for androidx.media3.extractor.mp4.Track (media3-extractor).
package androidx.media3.extractor.mp4;

/**
 * Keeps only four of media3 Track's many fields.
 */
public final class Track {
    public final int id;
    public final int type;
    public final long timescale;
    public final long durationUs;

    public Track(int id, int type, long timescale, long durationUs) {
        this.id = id;
        this.type = type;
        this.timescale = timescale;
        this.durationUs = durationUs;
    }
}
