package app.player;

/**
 * How the playing line was chosen: automatically or by the user. Written out lowercased.
 */
public enum LineSelectionMode {
    AUTO,
    MANUAL
}
