// Stand-in for androidx.media3.exoplayer.audio.AudioTrackBufferSizeProvider (renamed audio.AudioProvider; DEFAULT).
package audio;

public final class AudioProvider {
    public static final AudioProvider DEFAULT = new AudioProvider();
}
