// Stand-in for androidx.media3.exoplayer.DefaultLoadControl.PlayerLoadingState (renamed c3.f_2; d = allocations in use).
package c3;

public final class f_2 {
    public int d;
}
