// Stand-in for androidx.media3.exoplayer.offline.Download (renamed p3.DownloadEntry); every Download the engine makes is one.
package p3;

import offline.MediaRequest;
import offline.RawItem;

public final class DownloadEntry extends Download {
    public DownloadEntry(MediaRequest request, int state, long startTimeMs, long updateTimeMs, long contentLength,
            int stopReason, int failureReason, RawItem.Progress progress) {
        super(request, state, startTimeMs, updateTimeMs, contentLength, stopReason, failureReason, progress);
    }
}
