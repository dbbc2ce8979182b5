// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecUtil (media3-exoplayer; getDecoderInfos,
// getAlternativeCodecMimeType, ScoreProvider, DecoderQueryException). Reads the framework's MediaCodecList.
package androidx.media3.exoplayer.mediacodec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

import mediacodec.CodecInfo;

public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    /** Scores a codec; higher scores sort first. */
    public interface ScoreProvider {
        int getScore(Object t);
    }

    public static class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }

    /**
     * Ignores the tunneling argument, which the real method uses to keep only decoders that
     * support tunneled playback.
     */
    public static List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws DecoderQueryException {
        List<CodecInfo> infos = new ArrayList<>();
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (type.equalsIgnoreCase(mimeType)) {
                        MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(type);
                        if (!secure || caps.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)) {
                            infos.add(new CodecInfo(info.getName(), type, caps));
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw new DecoderQueryException(e);
        }
        return infos;
    }

    /**
     * Maps only E-AC-3 JOC to E-AC-3; the real method also maps Dolby Vision to AVC or HEVC.
     */
    public static String getAlternativeCodecMimeType(s2.MediaFormatWrapper format) {
        String mime = format.sampleMimeType;
        if ("audio/eac3-joc".equals(mime)) {
            return "audio/eac3";
        }
        return null;
    }
}
