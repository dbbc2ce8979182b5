package app.player;

/**
 * The three host modes. Only the constant names are defined here.
 */
public enum PlayerHostMode2 {
    APPLICATION_SHELL, EMBEDDED, IMMERSIVE;
}
