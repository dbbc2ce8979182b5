package app.storage;

/**
 * The player's media-source side that the playback backend owns (ServiceFactory kind 6 hands it to
 * the player builder as its media-source supplier, PlayerFactory kind 1). No member is called by the
 * first commit's code.
 */
public final class ProgressStore {
    public ProgressStore() {
    }
}
