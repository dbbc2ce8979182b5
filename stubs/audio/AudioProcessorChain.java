// Stand-in for androidx.media3.exoplayer.audio.DefaultAudioSink's processor chain (renamed audio.AudioProcessorChain).
package audio;

public final class AudioProcessorChain {
    public final AudioFactory factory;

    public AudioProcessorChain(AudioFactory factory) {
        this.factory = factory;
    }
}
