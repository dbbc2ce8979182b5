// Stand-in for androidx.core.util.Preconditions.checkState(expression, message) as R8 outlined it (renamed preconditions.Conditions; message first).
package preconditions;

public final class Conditions {
    private Conditions() {
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
