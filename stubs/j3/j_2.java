// Stand-in for androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist's load result (h0 = the playlist URL) (renamed j3.j_2).
package j3;

public final class j_2 {
    public final android.net.Uri h0;

    public j_2(android.net.Uri h0) {
        this.h0 = h0;
    }
}
