// Stand-in for androidx.media3.common.MediaItem (media3-common).
package androidx.media3.common;

import android.net.Uri;
import s2.s_2;
import s2.u_2;
import s2.v_2;
import s2.w_2;

public final class MediaItem {
    public final String a;
    public final v_2 b;
    public final u_2 c;
    public final MediaMetadata d;
    public final s_2 e;
    public final w_2 f;

    public MediaItem(String mediaId, s_2 clipping, v_2 localConfiguration, u_2 liveConfiguration, MediaMetadata mediaMetadata,
            w_2 requestMetadata) {
        this.a = mediaId;
        this.e = clipping;
        this.b = localConfiguration;
        this.c = liveConfiguration;
        this.d = mediaMetadata;
        this.f = requestMetadata;
    }

    /** MediaItem.fromUri. */
    public static MediaItem fromUri(String uri, String mimeType) {
        // media3's fromUri takes only the URI; this one also sets the MIME type.
        return new MediaItem("", new s_2(null), new v_2(Uri.parse(uri), mimeType, null, null, null, null, -9223372036854775807L),
                new u_2(null), MediaMetadata.B, w_2.a);
    }
}
