/*
 * Lists three fallback modes, each declared with a lowercase string tag.
 */
package app.player;

public enum FallbackMode {
    GLOBAL("global"),
    LEGACY("legacy"),
    TERMINAL_NULL("terminal_null");

    FallbackMode(String str) {
    }
}
