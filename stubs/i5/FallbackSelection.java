// Stand-in for androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackSelection (renamed i5.FallbackSelection).
package i5;

public final class FallbackSelection {
    public final int type;
    public final long exclusionDurationMs;

    /**
     * Accepts a negative exclusion duration, unlike Media3, which rejects it in this constructor.
     */
    public FallbackSelection(int type, long exclusionDurationMs) {
        this.type = type;
        this.exclusionDurationMs = exclusionDurationMs;
    }
}
