package app.cast.model;

/**
 * How the page resolves a playback boundary in cast.ackBoundary; value is the wire name. A
 * terminal resolution ends the cast without restoring local playback.
 */
public enum BoundaryResolution {
    CONTINUE("continue"),
    TERMINAL("terminal");

    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final String value;

    BoundaryResolution(String value) {
        this.value = value;
    }
}
