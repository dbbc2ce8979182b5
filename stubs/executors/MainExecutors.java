// Stand-in for androidx.core.content.ContextCompat.getMainExecutor (renamed executors.MainExecutors).
package executors;

public final class MainExecutors {
    private MainExecutors() {
    }

    public static java.util.concurrent.Executor mainExecutor(android.content.Context context) {
        android.os.Handler handler = new android.os.Handler(context.getMainLooper());
        // Drops failed posts; ContextCompat throws instead.
        return handler::post;
    }
}
