/*
 * Two screen orientations, portrait and landscape, as a plain enum.
 */
package app.player;

public enum Orientation {
    PORTRAIT,
    LANDSCAPE
}
