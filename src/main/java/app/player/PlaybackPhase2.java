package app.player;

/**
 * PlaybackDecision needs a non-null phase, because its hashCode dereferences it.
 */
public enum PlaybackPhase2 {
    IDLE,
    WAITING_FOR_SHELL,
    WAITING_FOR_EMBEDDED;

    PlaybackPhase2() {
    }
}
