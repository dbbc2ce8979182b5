// Stand-in for androidx.media3.exoplayer.ExoPlayer.Builder (renamed app.player.buffer.PlayerBuilder; progressFactory = media-source
// factory supplier, loadControlFactory = load-control supplier, built = buildCalled).
package app.player.buffer;

import android.content.Context;

public final class PlayerBuilder {
    public final Context context;
    public boolean built;
    public PlayerFactory progressFactory;
    public PlayerFactory loadControlFactory;

    public PlayerBuilder(Context context) {
        this.context = context;
    }
}
