// Stand-in for androidx.media3.exoplayer.audio.AudioOffloadSupport.Builder (renamed audio.OffloadSupportBuilder).
package audio;

public final class OffloadSupportBuilder {
    public boolean supported;
    public boolean gaplessSupported;
    public boolean speedChangeSupported;

    public OffloadSupport build() {
        return new OffloadSupport(supported, gaplessSupported, speedChangeSupported);
    }
}
