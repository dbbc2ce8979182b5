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

    public static final l9.a_2 ENTRIES = new l9.a_2(values());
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
