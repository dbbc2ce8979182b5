// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl.MediaSourceHolderSnapshot (b = timeline) (renamed c3.d0_2).
package c3;

public final class d0_2 {
    public Object a;
    public androidx.media3.common.Timeline b;
}
