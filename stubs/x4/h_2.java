// Stand-in for SubtitleExtractor.Sample (renamed x4.h_2; a = timeUs, b = the encoded cues).
package x4;

public final class h_2 {
    public final long a;
    public final byte[] b;

    public h_2(long timeUs, byte[] data) {
        this.a = timeUs;
        this.b = data;
    }
}
