package app.dlna;

/** Token lookup result: the command id was seen with another payload. */
public final class ConflictToken {
    public static final ConflictToken INSTANCE = new ConflictToken();

    private ConflictToken() {
    }
}
