// Stand-in for androidx.media3.exoplayer.audio.DefaultAudioSink built from its Builder (renamed audio.PlayerBuilder).
package audio;

public final class PlayerBuilder {
    public final AudioBuilder builder;

    public PlayerBuilder(AudioBuilder builder) {
        this.builder = builder;
    }
}
