package app.host;

import java.util.Locale;

/** Host-side helpers of the prewarm path. */
public final class HostUtils {
    private HostUtils() {
    }

    /**
     * The MIME type Media3 wants for a stream kind: m3u8/hls gives HLS, mpd/dash gives DASH and
     * mp4/m4v gives MP4. A value that is already a MIME type passes unchanged; anything else
     * (and blank) gives null, which leaves the format to the URL.
     */
    public static String resolveMimeType(String kind) {
        if (kind == null || kind.trim().isEmpty()) {
            return null;
        }
        String value = kind.trim();
        if (value.indexOf('/') >= 0) {
            return value;
        }
        switch (value.toLowerCase(Locale.ROOT)) {
            case "m3u8":
            case "hls":
                return "application/x-mpegURL";
            case "mpd":
            case "dash":
                return "application/dash+xml";
            case "mp4":
            case "m4v":
                return "video/mp4";
            default:
                return null;
        }
    }
}
