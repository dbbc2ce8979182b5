// Stand-in for androidx.media3.common.util.Util (renamed util.MediaUtil; EMPTY_BYTES = EMPTY_BYTE_ARRAY, requiredSdk and channelMask = the audio-offload helpers).
package util;

import android.media.AudioFormat;
import android.net.Uri;
import android.util.SparseArray;

public final class MediaUtil {
    public static final byte[] EMPTY_BYTES = new byte[0];

    private MediaUtil() {
    }

    /** Util.inferContentType: 0 = DASH, 1 = SmoothStreaming, 2 = HLS, 4 = other. */
    public static int inferContentType(Uri uri, String mimeType) {
        // An RTSP MIME type or rtsp: URI gives 4 here, unlike Media3, which returns 3 for RTSP.
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dash+xml":
                    return 0;
                case "application/vnd.ms-sstr+xml":
                    return 1;
                case "application/x-mpegURL":
                    return 2;
                default:
                    break;
            }
        }
        String path = uri == null ? null : uri.getPath();
        if (path != null) {
            String lower = path.toLowerCase(java.util.Locale.ROOT);
            if (lower.endsWith(".mpd")) {
                return 0;
            }
            if (lower.endsWith(".m3u8")) {
                return 2;
            }
            if (lower.endsWith(".ism") || lower.endsWith(".isml") || lower.endsWith(".ism/manifest")
                    || lower.endsWith(".isml/manifest")) {
                return 1;
            }
        }
        return 4;
    }

    public static boolean contains(SparseArray<?> array, int key) {
        return array.indexOfKey(key) >= 0;
    }

    /** The API level that offloads the encoding (Integer.MAX_VALUE when none does). */
    public static int requiredSdk(int encoding) {
        switch (encoding) {
            case AudioFormat.ENCODING_MP3:
            case AudioFormat.ENCODING_AAC_LC:
            case AudioFormat.ENCODING_AAC_HE_V1:
            case AudioFormat.ENCODING_AAC_HE_V2:
                return 29;
            case AudioFormat.ENCODING_OPUS:
                return 30;
            default:
                return Integer.MAX_VALUE;
        }
    }

    /** Util.getAudioTrackChannelConfig: the channel mask for a channel count, 0 when none. */
    public static int channelMask(int channelCount) {
        // Counts 10 and 12 give 0 here, unlike Media3, which maps them on API 32 and up.
        switch (channelCount) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            case 3:
                return AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 4:
                return AudioFormat.CHANNEL_OUT_QUAD;
            case 5:
                return AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 6:
                return AudioFormat.CHANNEL_OUT_5POINT1;
            case 7:
                return AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
            case 8:
                return AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            default:
                return 0;
        }
    }
}
