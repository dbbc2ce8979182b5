// Stand-in for CameraX GLUtils checks (renamed gl.GlUtils).
package gl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GlUtils {
    private GlUtils() {
    }

    public static void checkInitState(AtomicBoolean state, boolean expected) {
        if (state.get() != expected) {
            throw new IllegalStateException(expected ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    public static void checkGlThread(Thread glThread) {
        if (glThread != Thread.currentThread()) {
            throw new IllegalStateException("Method call must be called on the GL thread.");
        }
    }
}
