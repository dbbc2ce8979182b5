// Stand-in for androidx.media3.exoplayer.video.VideoRendererEventListener (media3-exoplayer; n = onVideoInputFormatChanged).
package androidx.media3.exoplayer.video;

public interface VideoRendererEventListener {
    default void n(s2.o_2 format, androidx.media3.exoplayer.DecoderReuseEvaluation evaluation) {
    }
}
