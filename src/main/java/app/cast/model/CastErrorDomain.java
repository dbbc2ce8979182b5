package app.cast.model;

/** Where a cast error arose; value is the wire name in the error's "domain" field. */
public enum CastErrorDomain {
    TRANSPORT("transport"),
    TARGET("target"),
    RESTORE("restore"),
    COMMAND("command");

    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final String value;

    CastErrorDomain(String value) {
        this.value = value;
    }
}
