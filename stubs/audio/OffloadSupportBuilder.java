// Stand-in for androidx.media3.exoplayer.audio.AudioOffloadSupport.Builder (renamed audio.OffloadSupportBuilder).
package audio;

import androidx.media3.exoplayer.audio.AudioOffloadSupport;

public final class OffloadSupportBuilder {
    public boolean supported;
    public boolean gaplessSupported;
    public boolean speedChangeSupported;

    /**
     * Unlike Media3, never throws when gapless or speed is set without supported.
     */
    public AudioOffloadSupport build() {
        return new AudioOffloadSupport(supported, gaplessSupported, speedChangeSupported);
    }
}
