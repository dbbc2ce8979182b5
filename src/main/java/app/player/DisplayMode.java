/*
 * The ways the player can be shown on screen.
 */
package app.player;

public enum DisplayMode {
    EMBEDDED,
    FULLSCREEN,
    PICTURE_IN_PICTURE
}
