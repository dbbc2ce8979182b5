// Stand-in for a media3 player event (unclear; the int is its type) (renamed app.control.PlayerEvent).
package app.control;

public final class PlayerEvent {
    public final int type;

    public PlayerEvent(int type) {
        this.type = type;
    }
}
