// Stand-in for androidx.media3.exoplayer.PlaybackInfo (renamed c3.j1_2; s = positionUs, d = requestedContentPositionUs,
// a = timeline, b = periodId).
package c3;

public final class j1_2 {
    public long d;
    public long s;
    public androidx.media3.common.Timeline a = new androidx.media3.common.Timeline();
    public r3.d0_2 b = new r3.d0_2(new Object());
}
