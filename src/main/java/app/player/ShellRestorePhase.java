/*
 * Three phases held in PlaybackDecision.phase: idle, waiting for the shell, or waiting for the
 * embedded player.
 */
package app.player;

public enum ShellRestorePhase {
    IDLE,
    WAITING_FOR_SHELL,
    WAITING_FOR_EMBEDDED;

    ShellRestorePhase() {
    }
}
