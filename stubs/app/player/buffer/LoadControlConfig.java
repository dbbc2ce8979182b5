// Stand-in for androidx.media3.exoplayer.DefaultLoadControl (renamed app.player.buffer.LoadControlConfig; requireAtLeast =
// assertGreaterOrEqual).
package app.player.buffer;

import java.util.Map;

public final class LoadControlConfig {
    public final Object allocator;
    public final int minBufferMs;
    public final int maxBufferMs;
    public final int maxBufferMsFallback;
    public final int bufferForPlaybackMs;
    public final int bufferForPlaybackMsFallback;
    public final int bufferForPlaybackAfterRebufferMs;
    public final int bufferForPlaybackAfterRebufferMsFallback;
    public final boolean prioritizeTimeOverSizeThresholds;
    public final int backBufferDurationMs;
    public final Map targetBufferBytes;

    /**
     * This constructor checks no value, while media3's DefaultLoadControl rejects negative or
     * inconsistent buffer durations when it is built, so callers must run requireAtLeast
     * themselves.
     */
    public LoadControlConfig(Object allocator, int minBufferMs, int maxBufferMs, int maxBufferMsFallback,
            int bufferForPlaybackMs, int bufferForPlaybackMsFallback, int bufferForPlaybackAfterRebufferMs,
            int bufferForPlaybackAfterRebufferMsFallback, boolean prioritizeTimeOverSizeThresholds,
            int backBufferDurationMs, Map targetBufferBytes) {
        this.allocator = allocator;
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.maxBufferMsFallback = maxBufferMsFallback;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackMsFallback = bufferForPlaybackMsFallback;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        this.bufferForPlaybackAfterRebufferMsFallback = bufferForPlaybackAfterRebufferMsFallback;
        this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
        this.backBufferDurationMs = backBufferDurationMs;
        this.targetBufferBytes = targetBufferBytes;
    }

    public static void requireAtLeast(String name, int value, int min, String minName) {
        if (value < min) {
            throw new IllegalArgumentException(name + " cannot be less than " + minName);
        }
    }
}
