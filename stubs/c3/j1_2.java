// Stand-in for androidx.media3.exoplayer.PlaybackInfo (renamed c3.j1_2; s = positionUs, d = requestedContentPositionUs).
package c3;

public final class j1_2 {
    public long d;
    public long s;
}
