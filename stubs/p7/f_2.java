// Stand-in for com.bumptech.glide.util.Preconditions (renamed p7.f_2).
package p7;

import com.bumptech.glide.util.Preconditions;

public final class f_2 {
    private f_2() {
    }

    /** checkNotNull */
    public static <T> T c(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }
}
