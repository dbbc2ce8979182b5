// Stand-in for androidx.media3.common.MimeTypes (renamed s2.e0_2; p = normalizeMimeType).
package s2;

public final class e0_2 {
    private e0_2() {
    }

    public static String p(String mimeType) {
        return media.MediaTypes.normalizeMimeType(mimeType);
    }
}
