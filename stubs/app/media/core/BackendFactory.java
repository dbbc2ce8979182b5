// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.player.PlayerFactory (renamed app.media.core.BackendFactory; a = createPlayer).
package app.media.core;

import android.content.Context;

public abstract class BackendFactory {
    public abstract MediaBackend createBackend(Context context);

    /** createPlayer. */
    public final MediaBackend a(Context context) {
        return createBackend(context);
    }
}
