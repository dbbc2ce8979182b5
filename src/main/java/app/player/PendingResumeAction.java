/*
 * Enum of three pending resume actions: NONE, RESTORE and DISMISS, which carry no extra state.
 */
package app.player;

public enum PendingResumeAction {
    NONE, RESTORE, DISMISS
}
