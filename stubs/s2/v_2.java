// Stand-in for androidx.media3.common.MediaItem.LocalConfiguration (renamed s2.v_2).
package s2;

import android.net.Uri;

import java.util.List;

public final class v_2 {
    public final Uri a;
    public final String b;
    public final List d;
    public final String e;
    public final long h;

    public v_2(Uri uri, String mimeType, Object drmConfiguration, List streamKeys, String customCacheKey,
            Object subtitleConfigurations, long imageDurationMs) {
        // Unlike the library, this ignores the DRM and subtitle configuration arguments.
        this.a = uri;
        this.b = mimeType;
        this.d = streamKeys;
        this.e = customCacheKey;
        this.h = imageDurationMs;
    }

    public Uri uri() {
        return a;
    }

    public String mimeType() {
        return b;
    }
}
