// Stand-in for androidx.media3.exoplayer.video.VideoRendererEventListener (renamed y3.d0_2; n = onVideoInputFormatChanged).
package y3;

public interface d0_2 {
    default void n(s2.o_2 format, androidx.media3.exoplayer.DecoderReuseEvaluation evaluation) {
    }
}
