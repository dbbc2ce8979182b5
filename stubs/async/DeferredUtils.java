// Stand-in for camera-pipe's Deferred.propagateTo(CompletableDeferred) (renamed async.DeferredUtils): when source completes,
// its value or failure is copied into target.
package async;

public final class DeferredUtils {
    private DeferredUtils() {
    }

    public static void propagateTo(da.c0_2 source, da.p_2 target) {
        source.L((kotlin.jvm.functions.Function1) cause -> {
            if (cause != null) {
                target.deferred().completeExceptionally((Throwable) cause);
            } else {
                target.deferred().complete(source.g());
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
