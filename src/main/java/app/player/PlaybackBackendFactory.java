/*
 * Supplies the native playback backend through one shared INSTANCE; each createBackend call
 * rejects a null context and returns a new NativePlaybackBackend.
 */
package app.player;

import android.content.Context;

import app.media.core.BackendFactory;
import app.media.core.MediaBackend;
import kotlin.jvm.internal.Intrinsics;

/**
 * 播放器后端工厂实现
 */
public final class PlaybackBackendFactory extends BackendFactory {
    public static final PlaybackBackendFactory INSTANCE = new PlaybackBackendFactory();

    @Override
    public final MediaBackend createBackend(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new NativePlaybackBackend(context);
    }
}
