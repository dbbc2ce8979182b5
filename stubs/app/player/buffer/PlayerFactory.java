// Stand-in for the ExoPlayer.Builder supplier lambdas (renamed app.player.buffer.PlayerFactory; kind 0 = load control,
// kind 1 = media-source factory; get = the value given).
package app.player.buffer;

public final class PlayerFactory {
    public final int kind;
    public final Object value;

    public PlayerFactory(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
