// Stand-in for androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker.MediaPlaylistBundle (b = load the playlist) (renamed l3.c_2).
package l3;

public final class c_2 {
    public final android.net.Uri url;
    public boolean loadPending;

    public c_2(android.net.Uri url) {
        this.url = url;
    }

    public static void b(c_2 bundle, android.net.Uri url, boolean allowDeltaUpdates) {
        bundle.loadPending = true;
    }
}
