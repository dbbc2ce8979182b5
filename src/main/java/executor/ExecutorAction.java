package executor;

/**
 * The state an executor response reports for a playback command: accepted, applied, duplicate or
 * rejected; value is the wire text.
 */
public enum ExecutorAction {
    ACCEPTED("accepted"),
    APPLIED("applied"),
    DUPLICATE("duplicate"),
    REJECTED("rejected");

    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();

    public final String value;

    ExecutorAction(String value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
