/*
 * Classifies a stream URL as HLS, DASH, progressive or unknown. detectStreamType first reads the
 * mime_type query parameter of the parsed URL, trimmed and lowercased. Only when that gives no
 * match does it fall back to the ending of the lowercased path. A builder rejection with
 * IllegalArgumentException yields a null parse, and then the raw string is used for the path test.
 * Matching uses case-sensitive contains and endsWith, so both sources are lowercased first.
 */
package app.cache.stream;

import camera.CameraUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.text.StringsKt;
import na.u_2;
import na.v_2;

import kotlin.ranges.IntProgression;
import kotlin.collections.SetsKt;

public final class MediaTypeResolver {

    public static final MediaTypeResolver INSTANCE = new MediaTypeResolver();

    /**
     * Access-ordered map (third constructor argument true): each lookup moves its entry to the
     * end, so iteration runs from least to most recently used.
     */
    public static final LinkedHashMap accessOrderCache;

    /**
     * Suffixes that mark a progressive file once the path is lowercased; they are checked after
     * .m3u8 and .mpd.
     */
    public static final Set VIDEO_EXTENSIONS = SetsKt.setOf(new String[]{".mp4", ".m4v", ".mkv", ".webm", ".flv", ".ts"});

    static {
        accessOrderCache = new LinkedHashMap<>(32, 0.75f, true);
    }

    /**
     * Detect the stream type from a URL string, first from its mime_type
     * query parameter, then from the extension of its path.
     */
    public static StreamType detectStreamType(String url) {
        String processMimeType = processMimeType("");
        if (StringsKt.contains(processMimeType, "mpegurl", false)) {
            return StreamType.HLS;
        }
        if ("".equals("application/dash+xml")) {
            return StreamType.DASH;
        }
        if (StringsKt.startsWith("", "video/", false)) {
            return StreamType.PROGRESSIVE;
        }

        String mimeType = null;
        v_2 parsedUrl = parseUrl(url);
        if (parsedUrl != null) {
            mimeType = findQueryValue(parsedUrl, "mime_type");
        }

        String normalizedMime = mimeType != null ? processMimeType(mimeType) : "";
        // The query value wins over the path: /clip.m3u8?mime_type=video/mp4 is PROGRESSIVE.
        // mime_type=Application/X-MpegURL becomes application/x-mpegurl and is HLS.
        if (StringsKt.contains(normalizedMime, "mpegurl", false) || StringsKt.contains(normalizedMime, "m3u8", false)) {
            return StreamType.HLS;
        }
        if (StringsKt.contains(normalizedMime, "dash", false)) {
            return StreamType.DASH;
        }
        if (StringsKt.contains(normalizedMime, "video_mp4", false) || StringsKt.contains(normalizedMime, "video/mp4", false)) {
            return StreamType.PROGRESSIVE;
        }

        String urlPath = parsedUrl != null
            ? CameraUtils.toLowerCaseWithLocale(Locale.ROOT, "ROOT", parsedUrl.b(), Locale.ROOT, "toLowerCase(...)")
            : CameraUtils.toLowerCaseWithLocale(Locale.ROOT, "ROOT", ba.e_2.e0(ba.e_2.e0(url, '?'), '#'), Locale.ROOT, "toLowerCase(...)");

        if (StringsKt.endsWith(urlPath, ".m3u8", false)) {
            return StreamType.HLS;
        }
        if (StringsKt.endsWith(urlPath, ".mpd", false)) {
            return StreamType.DASH;
        }

        Iterator<String> it = VIDEO_EXTENSIONS.iterator();
        while (it.hasNext()) {
            if (StringsKt.endsWith(urlPath, it.next(), false)) {
                return StreamType.PROGRESSIVE;
            }
        }

        // Reached when no mime_type is recognised and the path has no listed ending, as with
        // /watch?id=1.
        return StreamType.UNKNOWN;
    }

    private static String processMimeType(String str) {
        if (str == null) {
            return null;
        }
        String trimmed = StringsKt.trim(str).toString();
        if (trimmed == null) {
            return null;
        }
        Locale currentLocale = Locale.ROOT;
        return CameraUtils.toLowerCaseWithLocale(currentLocale, "ROOT", trimmed, currentLocale, "toLowerCase(...)");
    }

    private static v_2 parseUrl(String str) {
        try {
            u_2 urlBuilder = new u_2();
            urlBuilder.c(null, str);
            return urlBuilder.a();
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    // Returns the value of the first query parameter with the given name.
    private static String findQueryValue(v_2 parsedUrl, String name) {
        List list = parsedUrl.f;
        if (list != null) {
            IntProgression progression = a.a_2.z(a.a_2.C(0, list.size()), 2);
            int i = progression.getFirst();
            int i2 = progression.getLast();
            int i3 = progression.getStep();
            // The loop runs only when the progression is non-empty for its step direction. Each
            // visited index is compared to name, and on a match the entry right after it is
            // returned.
            if ((i3 > 0 && i <= i2) || (i3 < 0 && i2 <= i)) {
                while (true) {
                    if (name.equals(list.get(i))) {
                        return (String) list.get(i + 1);
                    }
                    if (i == i2) {
                        break;
                    }
                    i += i3;
                }
            }
        }
        return null;
    }
}
