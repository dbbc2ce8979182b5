// Stand-in for a main-thread poster (unclear library; post = run on the main looper) (renamed app.async.PopupHandle).
package app.async;

public final class PopupHandle {
    private PopupHandle() {
    }

    public static boolean post(Runnable runnable) {
        return new android.os.Handler(android.os.Looper.getMainLooper()).post(runnable);
    }
}
