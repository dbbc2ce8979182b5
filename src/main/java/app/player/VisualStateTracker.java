package app.player;

/**
 * The visual phase of the embedded surface. Each new media advances generation; preparingToken
 * is the generation whose first frame is awaited, and only that token's ready signal makes the
 * surface visually ready.
 */
public final class VisualStateTracker {
    public PlaybackPhase phase = PlaybackPhase.IDLE;
    public long generation;
    public Long preparingToken;

    public final boolean isVisualReady() {
        return phase == PlaybackPhase.VISUAL_READY;
    }

    /** Rendering has begun for the current media. */
    public final boolean isRendering() {
        return phase == PlaybackPhase.VISUAL_READY;
    }

    /** Waits for the first frame of the media prepared under token. */
    public final void watchPreparing(long token) {
        preparingToken = token;
        phase = PlaybackPhase.NATIVE_PREPARING;
    }

    /**
     * True when token is the current generation. A ready signal for the awaited token moves the
     * phase from preparing to visually ready.
     */
    public final boolean isCurrentGeneration(Long token) {
        if (token == null || token.longValue() != generation) {
            return false;
        }
        if (phase == PlaybackPhase.NATIVE_PREPARING && token.equals(preparingToken)) {
            phase = PlaybackPhase.VISUAL_READY;
            return true;
        }
        return phase == PlaybackPhase.VISUAL_READY;
    }
}
