/*
 * Window axis that the restore check derives from width versus height.
 */
package app.player;

public enum ScreenOrientation {
    PORTRAIT,
    LANDSCAPE
}
