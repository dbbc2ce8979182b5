// Stand-in for androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo (named app.display.OrientationTracker in MediaFactoryImpl).
package i5;

/**
 * Carries only the exception and error count, while Media3's LoadErrorInfo also holds the load
 * event and media load data.
 */
public final class LoadErrorInfo {
    public final Object exception;
    public final int errorCount;

    public LoadErrorInfo(Object exception, int errorCount) {
        this.exception = exception;
        this.errorCount = errorCount;
    }
}
