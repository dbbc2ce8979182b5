// Stand-in for com.bumptech.glide.util.Util (renamed util.Utils).
package util;

import com.bumptech.glide.util.Util;

public final class Utils {
    /** Scratch buffer for hex digests (Util.SHA_256_CHARS). */
    public static final char[] chars = new char[64];

    private Utils() {
    }

    public static boolean isValidDimensions(int width, int height) {
        return Util.isValidDimensions(width, height);
    }
}
