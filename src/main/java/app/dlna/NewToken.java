package app.dlna;

/** Token lookup result: the command runs, reusing token when it is not null. */
public final class NewToken {
    public final DlnaCommandToken token;

    public NewToken(DlnaCommandToken token) {
        this.token = token;
    }
}
