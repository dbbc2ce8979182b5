// Stand-in for androidx.media3.exoplayer.audio.AudioOffloadSupport (media3-exoplayer).
package androidx.media3.exoplayer.audio;

public final class AudioOffloadSupport {
    public static final AudioOffloadSupport UNSUPPORTED = new AudioOffloadSupport(false, false, false);
    public final boolean supported;
    public final boolean gaplessSupported;
    public final boolean speedChangeSupported;

    /**
     * The real class hides its constructor behind a Builder.
     */
    public AudioOffloadSupport(boolean supported, boolean gaplessSupported, boolean speedChangeSupported) {
        this.supported = supported;
        this.gaplessSupported = gaplessSupported;
        this.speedChangeSupported = speedChangeSupported;
    }
}
