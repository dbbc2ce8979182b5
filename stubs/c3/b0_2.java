// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener (renamed c3.b0_2; s = the player, whose M0 = mediaMetadata).
package c3;

public final class b0_2 {
    public final h0_2 s;

    public b0_2(h0_2 player) {
        this.s = player;
    }
}
