// Stand-in for androidx.media3.exoplayer.audio.AudioRendererEventListener (o = onAudioDecoderReleased, C = onAudioDisabled, h = onAudioInputFormatChanged) (renamed e3.x_2).
package e3;

public interface x_2 {
    default void o(String decoderName) {
    }

    default void C(androidx.media3.exoplayer.DecoderCounters counters) {
    }

    default void b(int value) {
    }

    default void h(s2.o_2 format, androidx.media3.exoplayer.DecoderReuseEvaluation evaluation) {
    }
}
