package app.media.core;

import android.content.Context;

/**
 * Renderers factory for the preloading media source: the application context and the
 * allowed-joining/extension mode value the caller passes.
 */
public final class PlaybackRenderersFactory {
    public final Context context;
    public final int mode;

    public PlaybackRenderersFactory(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }
}
