// Stand-in for com.bumptech.glide.util.Util's private hex-digest scratch buffer (renamed util.Utils).
package util;

public final class Utils {
    /** Scratch buffer for hex digests (Util.SHA_256_CHARS). */
    public static final char[] chars = new char[64];

    private Utils() {
    }
}
