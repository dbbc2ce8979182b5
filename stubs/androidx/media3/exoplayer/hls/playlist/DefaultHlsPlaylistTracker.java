// Stand-in for androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker (X = the callback holder, Y = playlist bundles by URL) (renamed j3.q_2).
package j3;

public class q_2 {
    public f2.h_2 X;
    public final java.util.HashMap Y = new java.util.HashMap();
}
