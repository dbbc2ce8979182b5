// Stand-in for androidx.media3.common.MimeTypes.getEncoding (renamed format.MimeTypeUtil.encodingFor); plain: 0 = ENCODING_INVALID.
package format;

public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    public static int encodingFor(String mimeType, String codecs) {
        return 0;
    }
}
