// Stand-in for com.bumptech.glide.util.Preconditions (renamed p7.Preconditions).
package p7;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value, String message) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(value, message);
    }
}
