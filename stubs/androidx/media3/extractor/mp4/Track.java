// Stand-in for androidx.media3.extractor.mp4.Track (renamed media.seekindex.DlnaCastSession).
package media.seekindex;

public final class DlnaCastSession {
    public final int id;
    public final int type;
    public final long timescale;
    public final long durationUs;

    public DlnaCastSession(int id, int type, long timescale, long durationUs) {
        this.id = id;
        this.type = type;
        this.timescale = timescale;
        this.durationUs = durationUs;
    }
}
