// Stand-in for androidx.media3.exoplayer.mediacodec.MediaCodecUtil.DecoderQueryException (renamed mediacodec.CodecException).
package mediacodec;

public class CodecException extends Exception {
    public CodecException(Throwable cause) {
        super("Failed to query underlying media codecs", cause);
    }
}
