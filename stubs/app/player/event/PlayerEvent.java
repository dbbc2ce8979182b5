// Stand-in for androidx.media3.exoplayer.analytics.PlayerId (renamed app.player.event.PlayerEvent; DEFAULT = UNSET, key = name).
package app.player.event;

public final class PlayerEvent {
    public static final PlayerEvent DEFAULT = new PlayerEvent("");
    public final String key;

    public PlayerEvent(String key) {
        this.key = key;
    }
}
