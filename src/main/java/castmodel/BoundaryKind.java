package castmodel;

/** The playback boundaries reported as "boundary" in the cast state. */
public enum BoundaryKind {
    OUTRO("outro"),
    ENDED("ended");

    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final String machine;

    BoundaryKind(String machine) {
        this.machine = machine;
    }
}
