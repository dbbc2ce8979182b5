/*
 * Lists the phases of a cast session, each carrying a lowercase label equal to its constant name.
 */
package app.dlna;

public enum SessionState {
    IDLE("idle"),
    SNAPSHOT_SAVED("snapshot_saved"),
    SUSPENDED("suspended"),
    WAITING_TARGET("waiting_target"),
    RESTORING("restoring"),
    READY("ready"),
    ERROR("error");

    public final String label;

    private SessionState(String label) {
        this.label = label;
    }
}
