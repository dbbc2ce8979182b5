/*
 * Lists two player hosting modes: a singleton and a dedicated activity.
 */
package app.player;

public enum PlayerHostMode {
    SINGLETON,
    DEDICATED_ACTIVITY;

    PlayerHostMode() {
    }
}
