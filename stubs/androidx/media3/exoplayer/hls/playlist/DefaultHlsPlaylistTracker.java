// Stand-in for androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker (media3-exoplayer-hls; X = the callback holder, Y = playlist bundles by URL).
package androidx.media3.exoplayer.hls.playlist;

public class DefaultHlsPlaylistTracker {
    public f2.h_2 X;
    public final java.util.HashMap Y = new java.util.HashMap();
}
