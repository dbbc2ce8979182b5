// Stand-in for androidx.media3.exoplayer.audio.AudioRendererEventListener (o = onAudioDecoderReleased, C = onAudioDisabled) (renamed e3.x_2).
package e3;

public interface x_2 {
    default void o(String decoderName) {
    }

    default void C(c3.b_2 counters) {
    }
}
