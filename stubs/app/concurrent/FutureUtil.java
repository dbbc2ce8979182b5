// Stand-in for CameraX Futures.immediateFuture (renamed app.concurrent.FutureUtil).
package app.concurrent;

import java.util.concurrent.Future;

public final class FutureUtil {
    private FutureUtil() {
    }

    public static Future<Object> immediateFuture(Object value) {
        return new ResultFuture(1, value);
    }
}
