// Stand-in for androidx.media3.common.MediaItem (renamed s2.y_2).
package s2;

import android.net.Uri;
import androidx.media3.common.MediaMetadata;

public final class y_2 {
    public final String a;
    public final v_2 b;
    public final u_2 c;
    public final MediaMetadata d;
    public final s_2 e;
    public final w_2 f;

    public y_2(String mediaId, s_2 clipping, v_2 localConfiguration, u_2 liveConfiguration, MediaMetadata mediaMetadata,
            w_2 requestMetadata) {
        this.a = mediaId;
        this.e = clipping;
        this.b = localConfiguration;
        this.c = liveConfiguration;
        this.d = mediaMetadata;
        this.f = requestMetadata;
    }

    /** MediaItem.fromUri. */
    public static y_2 fromUri(String uri, String mimeType) {
        return new y_2("", new s_2(null), new v_2(Uri.parse(uri), mimeType, null, null, null, null, -9223372036854775807L),
                new u_2(null), MediaMetadata.B, w_2.a);
    }
}
