// Stand-in for com.bumptech.glide.util.Preconditions (renamed util.Preconditions).
package util;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String message) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(value, message);
    }
}
