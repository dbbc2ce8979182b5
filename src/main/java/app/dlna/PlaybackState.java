/*
 * Five playback states, with OTHER covering anything not listed.
 */
package app.dlna;

public enum PlaybackState {
    PLAYING,
    PAUSED,
    STOPPED,
    TRANSITIONING,
    OTHER,
}
