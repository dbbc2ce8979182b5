/*
 * Two playback modes, plus one shared cache created when the enum class loads.
 */
package app.player;

public enum PlaybackMode {
    EVENT_DRIVEN,
    EMBEDDED;

    public static final NativePlaybackCache cache = new NativePlaybackCache();

}
