// Stand-in for androidx.media3.exoplayer.DecoderReuseEvaluation (renamed c3.d_2).
package c3;

public final class d_2 {
}
