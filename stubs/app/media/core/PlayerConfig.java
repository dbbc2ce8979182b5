// Stand-in for DKVideoPlayer xyz.doikki.videoplayer.player.VideoViewManager (renamed app.media.core.PlayerConfig).
package app.media.core;

public final class PlayerConfig {
    private static final PlayerConfig INSTANCE = new PlayerConfig();

    /** Set once the user agreed to play over a mobile network. */
    public boolean playOnMobileNetwork;

    public static PlayerConfig getInstance() {
        return INSTANCE;
    }
}
