// Stand-in for androidx.media3.exoplayer.ExoPlayerImplInternal.PlaybackInfoUpdate (b = operationAcks, d = hasPlayWhenReadyChangeReason... as
// ExoPlayerImpl reads it: d = positionDiscontinuity, e = discontinuityReason, f = playbackInfo) (renamed c3.m0_2).
package c3;

public final class m0_2 {
    public int b;
    public boolean d;
    public int e;
    public Object f;
}
