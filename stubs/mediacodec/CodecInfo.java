// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecInfo (renamed mediacodec.CodecInfo; codecInfo = capabilities).
package mediacodec;

import android.media.MediaCodecInfo;

public final class CodecInfo {
    public final String name;
    public final String mimeType;
    public final MediaCodecInfo.CodecCapabilities codecInfo;

    public CodecInfo(String name, String mimeType, MediaCodecInfo.CodecCapabilities codecInfo) {
        this.name = name;
        this.mimeType = mimeType;
        this.codecInfo = codecInfo;
    }
}
