// Stand-in for the HLS playlist tracker's listener holder (T = the tracker) (renamed j3.k_2).
package j3;

import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;

public final class k_2 {
    public final DefaultHlsPlaylistTracker T;

    public k_2(DefaultHlsPlaylistTracker T) {
        this.T = T;
    }
}
