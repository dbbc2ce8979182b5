// Stand-in for androidx.media3.exoplayer.audio.AudioRendererEventListener (media3-exoplayer; o = onAudioDecoderReleased, C = onAudioDisabled, h = onAudioInputFormatChanged).
package androidx.media3.exoplayer.audio;

public interface AudioRendererEventListener {
    default void o(String decoderName) {
    }

    default void C(androidx.media3.exoplayer.DecoderCounters counters) {
    }

    default void b(int value) {
    }

    default void h(s2.o_2 format, androidx.media3.exoplayer.DecoderReuseEvaluation evaluation) {
    }
}
