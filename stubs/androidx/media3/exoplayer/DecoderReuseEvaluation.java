// Stand-in for androidx.media3.exoplayer.DecoderReuseEvaluation (media3-exoplayer).
package androidx.media3.exoplayer;

public final class DecoderReuseEvaluation {
}
