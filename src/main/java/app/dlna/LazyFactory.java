package app.dlna;

import android.os.Handler;
import android.os.Looper;

/**
 * Initializer for a SynchronizedLazy; kind 1 builds the main-looper Handler that
 * OfflineDanmakuStore posts its danmaku results through.
 */
public final class LazyFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
