// Stand-in for androidx.media3.common.util.SntpClient's state (renamed x3.ClockSync; LOCK = loaderLock, monitor = valueLock,
// initialized = isInitialized, offset = elapsedRealtimeOffsetMs, elapsedUs = the measured offset; plain form: no network query,
// offset 0).
package x3;

public final class ClockSync {
    public static final Object LOCK = new Object();
    public static final Object monitor = new Object();
    public static boolean initialized;
    public static long offset;

    private ClockSync() {
    }

    public static long elapsedUs() {
        return 0L;
    }
}
