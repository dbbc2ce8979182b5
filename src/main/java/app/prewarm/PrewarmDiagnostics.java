package app.prewarm;

/**
 * Diagnostics state of the native player prewarm. MediaUtils.prewarmNativePlayer reads state after
 * scheduling a prewarm; 0 means no prewarm has been reported yet.
 */
public final class PrewarmDiagnostics {
    public static int state;

    private PrewarmDiagnostics() {
    }
}
