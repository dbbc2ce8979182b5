// Stand-in for merged statics renamed xa.d_2: k = Media3 Assertions.checkArgument, p = CameraX Threads.checkMainThread,
// B = CallbackToFutureAdapter.getFuture.
package xa;

public final class d_2 {
    private d_2() {
    }

    public static void k(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** CallbackToFutureAdapter.getFuture: the resolver gets the completer; its exception fails the future. */
    public static com.google.common.util.concurrent.ListenableFuture B(k1.i resolver) {
        k1.h_2 completer = new k1.h_2();
        k1.k_2 future = new k1.k_2(completer);
        completer.b = future;
        completer.a = resolver.getClass();
        try {
            Object tag = resolver.w(completer);
            if (tag != null) {
                completer.a = tag;
            }
        } catch (Exception e) {
            future.T.i(e);
        }
        return future;
    }

    public static void p() {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
