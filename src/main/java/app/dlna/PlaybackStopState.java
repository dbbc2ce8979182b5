/*
 * Enum of three stop states, with no fields or methods of its own.
 */
package app.dlna;

public enum PlaybackStopState {
    NONE,
    SCHEDULE_AFTER_GRACE,
    STOP_AFTER_PROMOTION
}
