// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.player.PlayerFactory (renamed app.media.core.BackendFactory; a = createPlayer).
package app.media.core;

import android.content.Context;

public abstract class BackendFactory {
    public abstract PlaybackBackend createBackend(Context context);

    /** createPlayer. */
    public final cc.a_2 a(Context context) {
        return createBackend(context);
    }
}
