package castmodel;

/** The playback boundaries reported as "boundary" in the cast state. */
public enum BoundaryKind {
    OUTRO("outro"),
    ENDED("ended");

    public static final l9.a_2 ENTRIES = new l9.a_2(values());

    public final String machine;

    BoundaryKind(String machine) {
        this.machine = machine;
    }
}
