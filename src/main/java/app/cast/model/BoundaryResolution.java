package app.cast.model;

/**
 * How the page resolves a playback boundary in cast.ackBoundary; value is the wire name. A
 * terminal resolution ends the cast without restoring local playback.
 */
public enum BoundaryResolution {
    CONTINUE("continue"),
    TERMINAL("terminal");

    public static final l9.a_2 ENTRIES = new l9.a_2(values());

    public final String value;

    BoundaryResolution(String value) {
        this.value = value;
    }
}
