package castmodel;

/** The cast status values reported as "status" in the cast state; machine is the wire text. */
public enum CastStatus {
    IDLE("idle"),
    SEARCHING("searching"),
    CONNECTING("connecting"),
    CONNECTED("connected"),
    LOADING("loading"),
    CASTING("casting"),
    PAUSED("paused"),
    ERROR("error");

    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final String machine;

    CastStatus(String machine) {
        this.machine = machine;
    }
}
