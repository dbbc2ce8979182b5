package app.player;

/**
 * An action offered for a playback failure, with its wire name.
 */
public enum NativePlaybackEntry {
    RETRY_SAME_INTENT("retry_same_intent"),
    REFRESH_BUNDLE("refresh_bundle"),
    CHOOSE_SOURCE("choose_source"),
    REAUTHENTICATE("reauthenticate"),
    EXIT("exit");

    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    // Shadows Enum.name() only as a field: the wire string, not the constant's name.
    public final String name;

    NativePlaybackEntry(String name) {
        this.name = name;
    }
}
