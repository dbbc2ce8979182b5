// Stand-in for androidx.media3.common.Format (renamed format.TrackFormat; same class as s2.o_2).
package format;

public final class TrackFormat {
    public int sampleRate = -1;
    public int channelCount = -1;
    public String sampleMimeType;
    public String codecs;
}
