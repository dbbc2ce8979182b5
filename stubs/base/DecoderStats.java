// Stand-in for androidx.media3.exoplayer.DecoderCounters (renamed base.DecoderStats; same class as c3.b_2).
package base;

public final class DecoderStats {
}
