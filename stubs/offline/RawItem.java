// Stand-in for androidx.media3.exoplayer.offline.Download (renamed offline.RawItem).
package offline;

public class RawItem {
    public static final int STATE_QUEUED = 0;
    public static final int STATE_STOPPED = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_REMOVING = 5;
    public static final int STATE_RESTARTING = 7;

    public final MediaRequest request;
    public final int state;
    public final long startTimeMs;
    public final long updateTimeMs;
    /** R8 name of updateTimeMs. */
    public final long d;
    public final long contentLength;
    public final int stopReason;
    public final int failureReason;
    public final Progress progress;

    /**
     * Unlike Media3's Download, this takes any state, stop reason and failure reason without
     * checking that they agree.
     */
    public RawItem(MediaRequest request, int state, long startTimeMs, long updateTimeMs, long contentLength,
            int stopReason, int failureReason, Progress progress) {
        this.request = request;
        this.state = state;
        this.startTimeMs = startTimeMs;
        this.updateTimeMs = updateTimeMs;
        this.d = updateTimeMs;
        this.contentLength = contentLength;
        this.stopReason = stopReason;
        this.failureReason = failureReason;
        this.progress = progress;
    }

    public boolean isTerminalState() {
        return state == STATE_COMPLETED || state == STATE_FAILED;
    }

    /** Media3 DownloadProgress. */
    public static final class Progress {
        public final long bytesDownloaded;
        public final float percentDownloaded;

        public Progress(long bytesDownloaded, float percentDownloaded) {
            this.bytesDownloaded = bytesDownloaded;
            this.percentDownloaded = percentDownloaded;
        }
    }
}
