package app.player;

/**
 * Category of a playback failure reported by the page. The order matters: userMessage() picks
 * its text by ordinal.
 */
public enum PlaybackFailureCategory {
    QUOTA("quota"),
    NETWORK("network"),
    TIMEOUT("timeout"),
    LOGIN_REQUIRED("login_required"),
    ACCOUNT_FORBIDDEN("account_forbidden"),
    LINE_UNAVAILABLE("line_unavailable"),
    SERVICE_UNAVAILABLE("service_unavailable"),
    MEDIA_UNPLAYABLE("media_unplayable"),
    INVALID_REQUEST("invalid_request"),
    DATA_LOAD("data_load");

    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final String wireName;

    PlaybackFailureCategory(String wireName) {
        this.wireName = wireName;
    }
}
