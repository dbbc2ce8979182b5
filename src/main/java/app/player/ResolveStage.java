/*
 * Stages of resolving playback; REGISTRY is one cache shared through the enum class.
 */
package app.player;

public enum ResolveStage { 
    SESSION, 
    RESOLVE_INITIAL, 
    RESOLVE_EPISODE, 
    RESOLVE_LINE;
    
    public static final NativePlaybackCache REGISTRY = new NativePlaybackCache();

    ResolveStage() {}
}
