// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecUtil (renamed mediacodec.CodecSelector; getDecoderInfos,
// getAlternativeMimeType = getAlternativeCodecMimeType). Reads the framework's MediaCodecList.
package mediacodec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

public final class CodecSelector {
    private CodecSelector() {
    }

    public static List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws CodecException {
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
            throw new CodecException(e);
        }
        return infos;
    }

    public static String getAlternativeMimeType(s2.MediaFormatWrapper format) {
        String mime = format.sampleMimeType;
        if ("audio/eac3-joc".equals(mime)) {
            return "audio/eac3";
        }
        return null;
    }
}
