package app.player;

/**
 * The system bars that NativePlayerHost.applySystemBars sets: the application shell's, the embedded
 * player's, or none (immersive).
 */
public enum SystemBarsMode {
    APPLICATION_SHELL, EMBEDDED, IMMERSIVE;
}
