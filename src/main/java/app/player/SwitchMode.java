/*
 * Two named switch modes, blocking and seamless, without behavior.
 */
package app.player;

public enum SwitchMode {
    BLOCKING,
    SEAMLESS
}
