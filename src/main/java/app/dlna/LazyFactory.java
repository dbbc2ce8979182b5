package app.dlna;

import android.os.Handler;
import android.os.Looper;

/**
 * Initializer for a SynchronizedLazy; kind 1 builds the main-looper Handler that
 * OfflineDanmakuStore posts its danmaku results through.
 */
public final class LazyFactory implements s9.a_2 {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object b() {
        return new Handler(Looper.getMainLooper());
    }
}
