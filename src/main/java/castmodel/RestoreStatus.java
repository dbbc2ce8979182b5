package castmodel;

/** The local-restore states reported as "localRestoreStatus"; machine matches SessionState.label. */
public enum RestoreStatus {
    IDLE("idle"),
    SNAPSHOT_SAVED("snapshot_saved"),
    SUSPENDED("suspended"),
    WAITING_TARGET("waiting_target"),
    RESTORING("restoring"),
    READY("ready"),
    ERROR("error");

    public static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final String machine;

    RestoreStatus(String machine) {
        this.machine = machine;
    }
}
