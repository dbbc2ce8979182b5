// Stand-in for androidx.media3.exoplayer.PlaylistTimeline (media3-exoplayer; h = the child timelines).
package androidx.media3.exoplayer;

public class PlaylistTimeline extends androidx.media3.common.Timeline {
    public androidx.media3.common.Timeline[] h = new androidx.media3.common.Timeline[0];
}
