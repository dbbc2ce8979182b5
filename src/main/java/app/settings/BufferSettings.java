/*
 * Holds five buffer durations in milliseconds, each set once by the constructor exactly as given,
 * with no range or ordering checks between them.
 */
package app.settings;

/**
 * Buffer sizes (ms) of the player's load control for one kind of network.
 */
public final class BufferSettings {
    public final int minBufferMs;
    public final int maxBufferMs;
    public final int bufferForPlaybackMs;
    public final int bufferForPlaybackAfterRebufferMs;
    public final int backBufferDurationMs;

    /**
     * Arguments follow the field order, and all five are int, so passing two of them in the wrong
     * order still compiles.
     */
    public BufferSettings(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                          int bufferForPlaybackAfterRebufferMs, int backBufferDurationMs) {
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        this.backBufferDurationMs = backBufferDurationMs;
    }
}
