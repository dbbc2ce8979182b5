package app.cast.model;

/** Where a cast error arose; value is the wire name in the error's "domain" field. */
public enum CastErrorDomain {
    TRANSPORT("transport"),
    TARGET("target"),
    RESTORE("restore"),
    COMMAND("command");

    public static final l9.a_2 ENTRIES = new l9.a_2(values());

    public final String value;

    CastErrorDomain(String value) {
        this.value = value;
    }
}
