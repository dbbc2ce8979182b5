// Stand-in for androidx.media3.common.MimeTypes (media3-common): normalizeMimeType, and getEncoding, the PCM-encoding
// (AudioFormat.ENCODING_*) of an audio MIME type, ENCODING_INVALID (0) for a type that has none.
package androidx.media3.common;

import android.media.AudioFormat;
import java.util.Locale;

public final class MimeTypes {
    private MimeTypes() {
    }

    public static String normalizeMimeType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String lower = mimeType.toLowerCase(Locale.ROOT);
        switch (lower) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return lower;
        }
    }

    public static int getEncoding(String mimeType, String codecs) {
        switch (mimeType) {
            case "audio/mpeg":
                return AudioFormat.ENCODING_MP3;
            case "audio/mp4a-latm":
                return aacEncoding(codecs);
            case "audio/ac3":
                return AudioFormat.ENCODING_AC3;
            case "audio/eac3":
                return AudioFormat.ENCODING_E_AC3;
            case "audio/eac3-joc":
                return AudioFormat.ENCODING_E_AC3_JOC;
            case "audio/ac4":
                return AudioFormat.ENCODING_AC4;
            case "audio/vnd.dts":
                return AudioFormat.ENCODING_DTS;
            case "audio/vnd.dts.hd":
                return AudioFormat.ENCODING_DTS_HD;
            case "audio/vnd.dts.uhd;profile=p2":
                return AudioFormat.ENCODING_DTS_UHD_P2;
            case "audio/true-hd":
                return AudioFormat.ENCODING_DOLBY_TRUEHD;
            case "audio/opus":
                return AudioFormat.ENCODING_OPUS;
            default:
                return AudioFormat.ENCODING_INVALID;
        }
    }

    /** AAC by the audio object type of an RFC 6381 codec string ("mp4a.40.2"). */
    private static int aacEncoding(String codecs) {
        String[] parts = codecs == null ? new String[0] : codecs.trim().split("\\.");
        // The object types are matched as text and "40" is required exactly; media3 parses both as
        // numbers, so "mp4a.40.02" gives AAC LC there but ENCODING_INVALID here.
        if (parts.length != 3 || !"mp4a".equals(parts[0]) || !"40".equals(parts[1])) {
            return AudioFormat.ENCODING_INVALID;
        }
        switch (parts[2]) {
            case "2":
                return AudioFormat.ENCODING_AAC_LC;
            case "5":
                return AudioFormat.ENCODING_AAC_HE_V1;
            case "29":
                return AudioFormat.ENCODING_AAC_HE_V2;
            case "39":
                return AudioFormat.ENCODING_AAC_ELD;
            case "42":
                return AudioFormat.ENCODING_AAC_XHE;
            default:
                return AudioFormat.ENCODING_INVALID;
        }
    }
}
