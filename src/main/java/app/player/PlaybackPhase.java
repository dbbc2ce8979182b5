/*
 * Playback visual phases, each carrying a lowercase snake_case wireName string.
 */
package app.player;

public enum PlaybackPhase {
    IDLE("idle"),
    WEB_RESOLVING("web_resolving"),
    NATIVE_PREPARING("native_preparing"),
    VISUAL_READY("visual_ready"),
    ERROR("error");

    public final String wireName;

    PlaybackPhase(String wireName) {
        this.wireName = wireName;
    }
}
